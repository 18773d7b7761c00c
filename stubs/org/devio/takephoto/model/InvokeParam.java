// Stand-in for TakePhoto's InvokeParam (com.jph.takephoto:takephoto_library, not served): the TakePhoto
// call waiting for the permission check.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method mMethod;

    public InvokeParam(Method method) {
        mMethod = method;
    }

    public Method getMethod() {
        return mMethod;
    }
}
