/*
 * Reaches ServerInstanceHolder only through reflection on the class loaded by the system class
 * loader, so every caller shares that class's static instance whatever loader loaded the caller.
 * The two setters create the holder lazily under a lock on its Class object, and each stores its
 * value once. getDispatched and serverStop act only when a holder already exists. Every failure is
 * swallowed, giving 0 or no action.
 */
package com.elbelio.hscs.focus.rip.fw.env;

import com.elbelio.hscs.focus.rip.fw.rest.handler.RipStatisticsHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.eclipse.jetty.server.Server;

public class ServerInstanceHolderAccessor {
    /**
     * Each flag turns true only after its value was stored, so a null argument or a reflection
     * failure leaves it false and a later call may try again; once true, further calls are
     * ignored.
     */
    private static boolean isInitializedServer = false;
    private static boolean isInitializedStatisticsHandler = false;

    public static void setServer(Server server) {
        if (!isInitializedServer && server != null) {
            try {
                Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("com.elbelio.hscs.focus.rip.fw.env.ServerInstanceHolder");
                Field field = clazz.getDeclaredField("instance");
                field.setAccessible(true);
                // Locking the Class object makes the null check and the creation one step, so
                // concurrent setServer and setStatisticsHandler calls end up with a single holder.
                synchronized(clazz) {
                    Object instance = field.get(null);
                    if (instance == null) {
                        Constructor<?> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                        field.set(null, instance);
                    }
                    // getMethod matches parameter types exactly, so Server.class here must be the
                    // same class that the holder's setServer declares.
                    Method method = clazz.getMethod("setServer", Server.class);
                    method.invoke(instance, server);
                    isInitializedServer = true;
                }
            } catch (Exception e) {
            }
        }
    }

    public static void setStatisticsHandler(RipStatisticsHandler ripStatisticsHandler) {
        if (!isInitializedStatisticsHandler && ripStatisticsHandler != null) {
            try {
                Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("com.elbelio.hscs.focus.rip.fw.env.ServerInstanceHolder");
                Field field = clazz.getDeclaredField("instance");
                field.setAccessible(true);
                synchronized(clazz) {
                    Object instance = field.get(null);
                    if (instance == null) {
                        Constructor<?> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                        field.set(null, instance);
                    }
                    Method method = clazz.getMethod("setStatisticsHandler", RipStatisticsHandler.class);
                    method.invoke(instance, ripStatisticsHandler);
                    isInitializedStatisticsHandler = true;
                }
            } catch (Exception e) {
            }
        }
    }

    public static int getDispatched() {
        try {
            Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("com.elbelio.hscs.focus.rip.fw.env.ServerInstanceHolder");
            Field field = clazz.getDeclaredField("instance");
            field.setAccessible(true);
            Object instance = field.get(null);
            if (instance != null) {
                Method method = clazz.getMethod("getDispatched");
                // The Integer returned by invoke is unboxed to int; a missing handler inside the
                // holder also yields 0.
                return (int)method.invoke(instance);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static void serverStop() {
        try {
            Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("com.elbelio.hscs.focus.rip.fw.env.ServerInstanceHolder");
            Field field = clazz.getDeclaredField("instance");
            field.setAccessible(true);
            Object instance = field.get(null);
            // With no holder yet there is no server to stop, and the process is not exited.
            if (instance != null) {
                Method method = clazz.getMethod("serverStop");
                method.invoke(instance);
            }
        } catch (Exception e) {
        }
    }

}
