// Stand-in for TakePhoto's TakePhotoInvocationHandler (com.jph.takephoto:takephoto_library, not served):
// wraps a TakePhoto so each pick or capture first asks the InvokeListener; a WAIT answer drops the call.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener mListener;
    private Object mDelegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        mListener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /**
     * Returns a proxy with all interfaces of the delegate.
     */
    public Object bind(Object delegate) {
        mDelegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().startsWith("onPick")) {
            PermissionManager.TPermissionType type = mListener.invoke(new InvokeParam(method));
            if (PermissionManager.TPermissionType.WAIT.equals(type)) {
                return null;
            }
        }
        try {
            return method.invoke(mDelegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
