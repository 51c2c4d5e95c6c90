// Stand-in for the phone's EGL driver (see EGLImpl): a handle with nothing behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLDisplay;

public class EGLDisplayImpl extends EGLDisplay {
	final long handle;

	public EGLDisplayImpl(long handle) {
		this.handle = handle;
	}
}
