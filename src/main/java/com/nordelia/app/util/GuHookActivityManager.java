/*
 * Wraps the process's cached IActivityManager in a java.lang.reflect.Proxy, so a call whose
 * forwarding throws returns a default value instead of propagating. hookActivityManager does the
 * swap once through reflection: it reads the static singleton holder, takes its mInstance and
 * writes a proxy around it back into that field. IActivityManagerProxy then forwards each call to
 * the saved target. Below API 24 nothing is changed.
 */
package com.nordelia.app.util;

import android.app.ActivityManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class GuHookActivityManager {

    private static GuHookActivityManager instance;

    public static GuHookActivityManager getInstance() {
        if (instance == null) {
            instance = new GuHookActivityManager();
        }
        return instance;
    }

    /**
     * 用代理替换 IActivityManager，调用失败时返回默认值而不抛出异常
     */
    public void hookActivityManager() {
        try {
            if (Build.VERSION.SDK_INT < 24) { // 低于 7.0 不进行处理
                return;
            }
            // API 24 and 25 keep the holder in ActivityManagerNative.gDefault; from 26 on it is
            // ActivityManager.IActivityManagerSingleton.
            Class<?> ActivityManagerClass = Build.VERSION.SDK_INT < 26 ? Class.forName("android.app.ActivityManagerNative") : ActivityManager.class;
            Field singletonField = ActivityManagerClass.getDeclaredField(Build.VERSION.SDK_INT < 26 ? "gDefault" : "IActivityManagerSingleton");
            singletonField.setAccessible(true);
            Object instance = singletonField.get(null);
            //获取 IActivityManagerSingleton中的mInstance对象
            Class<?> Singleton_class = instance.getClass().getSuperclass();
            // mInstance is declared on the superclass of the holder's runtime class, so it is
            // looked up there and not on instance.getClass().
            Field mInstanceField = Singleton_class.getDeclaredField("mInstance");
            mInstanceField.setAccessible(true);
            Object instanceValue = mInstanceField.get(instance);

            Class<?> IActivityManagerActivityManager = Class.forName("android.app.IActivityManager");
            Class<?>[] interfaces = {IActivityManagerActivityManager};

            // Writing the field is the last step, so a failure earlier leaves the original object
            // in mInstance.
            mInstanceField.set(instance, Proxy.newProxyInstance(IActivityManagerActivityManager.getClassLoader(), interfaces, new IActivityManagerProxy(instanceValue)));
        } catch (Exception e) {
            // Any reflection failure ends here, and the hook is simply not installed.
            new StringBuilder().append("").append(e);
        }
    }

    private class IActivityManagerProxy implements InvocationHandler {

        private Object target;

        public IActivityManagerProxy(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // These names, and closeSystemDialogs only on API 31 (S), take the same
            // forward-then-default path as every other call below.
            if ("reportSizeConfigurations".equals(method.getName()) ||
                    "isTopOfTask".equals(method.getName()) ||
                    "reportAssistContextExtras".equals(method.getName()) ||
                    (Build.VERSION.SDK_INT == Build.VERSION_CODES.S && "closeSystemDialogs".equals(method.getName()))) {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    // Method.invoke wraps the target's exception, so any failure lands here. For
                    // example, a failing isTopOfTask yields false and a failing int method yields
                    // 0, while other return types get null.
                    String returnType = method.getReturnType().getName();
                    if ("int".equals(returnType)) {
                        return 0;
                    } else if ("boolean".equals(returnType)) {
                        return false;
                    } else {
                        return null;
                    }
                }
            }
            try {
                return method.invoke(target, args);
            } catch (Exception e) {
                String returnType = method.getReturnType().getName();
                if ("int".equals(returnType)) {
                    return 0;
                } else if ("boolean".equals(returnType)) {
                    return false;
                } else {
                    return null;
                }
            }
        }
    }
}
