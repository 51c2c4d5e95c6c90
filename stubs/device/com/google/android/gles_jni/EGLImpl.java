// Stand-in for the phone's EGL driver. Robolectric loads javax.microedition.khronos from the plain
// class path, where the platform's EGLImpl calls native code that is not there. This one reports a
// single OpenGL ES 2.0 config and hands out empty handles, so libGDX's GL 2.0 check passes; nothing
// is drawn.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private static final EGLConfig CONFIG = new EGLConfig() {
	};
	private final EGLDisplay display = new EGLDisplayImpl(1);
	private final EGLContext context = new EGLContextImpl(1);
	private final EGLSurface surface = new EGLSurfaceImpl(1);

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
		if (configs != null && configSize > 0) {
			configs[0] = CONFIG;
		}
		numConfig[0] = 1;
		return true;
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
		return eglChooseConfig(display, null, configs, configSize, numConfig);
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		switch (attribute) {
		case EGL_RED_SIZE:
		case EGL_GREEN_SIZE:
		case EGL_BLUE_SIZE:
		case EGL_ALPHA_SIZE:
			value[0] = 8;
			break;
		case EGL_DEPTH_SIZE:
			value[0] = 16;
			break;
		case EGL_RENDERABLE_TYPE:
			value[0] = 4; // EGL_OPENGL_ES2_BIT
			break;
		default:
			value[0] = 0;
		}
		return true;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
		return true;
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
		return context;
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
		return surface;
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
		return surface;
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
		return surface;
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return true;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Override
	public EGLContext eglGetCurrentContext() {
		return context;
	}

	@Override
	public EGLDisplay eglGetCurrentDisplay() {
		return display;
	}

	@Override
	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return surface;
	}

	@Override
	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return display;
	}

	@Override
	public int eglGetError() {
		return EGL_SUCCESS;
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		if (majorMinor != null) {
			majorMinor[0] = 1;
			majorMinor[1] = 4;
		}
		return true;
	}

	@Override
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return true;
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		value[0] = 0;
		return true;
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		return "";
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		value[0] = 0;
		return true;
	}

	@Override
	public boolean eglReleaseThread() {
		return true;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	@Override
	public boolean eglWaitGL() {
		return true;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
