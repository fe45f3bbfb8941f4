/*
 * Messaging environment with no fields, whose string form comes from StringUtil.toString.
 */
package com.elbelio.hscs.focus.rip.dmn.mq.ctrl;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

public class MessagingEnv {


    @Override
    public String toString(){
        return StringUtil.toString(this);
    }
}
