// Stand-in for the in-house com.fast.library framework (not served): @ContentView(R.layout.x) names
// the layout that BaseActivity / BaseLazyFragment set as their content.
package com.fast.library.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    int value();
}
