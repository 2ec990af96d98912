/* Stand-in for the host: request-check rules of a UI method (the console checks none). */
package com.fenvoza.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Verify {
	String ignoredKeys() default "";
}
