// Stand-in for the phone's EGL driver (see EGLImpl): a handle with nothing behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLSurface;

public class EGLSurfaceImpl extends EGLSurface {
	final long handle;

	public EGLSurfaceImpl(long handle) {
		this.handle = handle;
	}
}
