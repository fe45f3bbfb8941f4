/*
 * Marker annotation for fields, retained at runtime so reflection can read it; it has no members,
 * so only its presence carries meaning.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ActionTemplateIgnore {

}
