package com.galravel.tools.rxbus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面间事件总线。
 *
 * register(subscriber) collects the subscriber's methods annotated with @Subscribe (its own and
 * its superclasses'); send(code, obj) calls, on the main thread, every such method of every
 * registered subscriber whose code equals code and whose parameter (if any) accepts obj.
 * Subscribers are held weakly, so one that never unregisters is dropped once it is collected;
 * an Activity that is destroyed gets no more events.
 */
public class RxBus {
	private static final RxBus INSTANCE = new RxBus();

	private final List<Subscriber> subscribers = new ArrayList<Subscriber>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private RxBus() {
	}

	public static RxBus get() {
		return INSTANCE;
	}

	/**
	 * Registers subscriber; registering it again changes nothing.
	 */
	public synchronized void register(Object subscriber) {
		if (subscriber == null || find(subscriber) != null)
			return;
		List<Method> methods = new ArrayList<Method>();
		for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length <= 1) {
					m.setAccessible(true);
					methods.add(m);
				}
			}
		}
		subscribers.add(new Subscriber(subscriber, methods));
	}

	/**
	 * Stops delivering events to subscriber.
	 */
	public synchronized void unRegister(Object subscriber) {
		Subscriber s = find(subscriber);
		if (s != null)
			subscribers.remove(s);
	}

	/**
	 * Delivers obj to every subscriber method annotated with this code. Sent on the main thread it
	 * is delivered before send returns; sent from another thread it is posted to the main thread.
	 */
	public void send(final int code, final Object obj) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(code, obj);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(code, obj);
				}
			});
		}
	}

	private void deliver(int code, Object obj) {
		List<Object[]> calls = new ArrayList<Object[]>();
		synchronized (this) {
			Iterator<Subscriber> it = subscribers.iterator();
			while (it.hasNext()) {
				Subscriber s = it.next();
				Object target = s.ref.get();
				if (target == null || (target instanceof Activity && ((Activity) target).isDestroyed())) {
					it.remove();
					continue;
				}
				for (Method m : s.methods) {
					if (m.getAnnotation(Subscribe.class).code() != code)
						continue;
					Class<?>[] params = m.getParameterTypes();
					if (params.length == 1 && obj != null && !wrap(params[0]).isInstance(obj))
						continue;
					calls.add(new Object[] { target, m });
				}
			}
		}
		for (Object[] call : calls) {
			Method m = (Method) call[1];
			try {
				if (m.getParameterTypes().length == 0)
					m.invoke(call[0]);
				else
					m.invoke(call[0], obj);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				if (cause instanceof Error)
					throw (Error) cause;
				throw new IllegalStateException(cause);
			}
		}
	}

	/** The wrapper class of a primitive type (int gives Integer), as invoke unboxes; other types as they are. */
	private static Class<?> wrap(Class<?> type) {
		return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
	}

	private Subscriber find(Object subscriber) {
		for (Subscriber s : subscribers) {
			if (s.ref.get() == subscriber)
				return s;
		}
		return null;
	}

	private static class Subscriber {
		final WeakReference<Object> ref;
		final List<Method> methods;

		Subscriber(Object target, List<Method> methods) {
			this.ref = new WeakReference<Object>(target);
			this.methods = methods;
		}
	}
}
