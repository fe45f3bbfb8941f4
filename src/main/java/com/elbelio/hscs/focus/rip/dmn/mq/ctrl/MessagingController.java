/*
 * Controller built from a MessagingEnv; the constructor keeps no state from it.
 */
package com.elbelio.hscs.focus.rip.dmn.mq.ctrl;

public class MessagingController {
    public MessagingController(MessagingEnv env){

    }
}
