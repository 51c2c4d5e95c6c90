// Stand-in for the phone's GPU. libGDX's AndroidGL20 calls android.opengl.GLES20, which Robolectric
// runs as a GL that draws nothing; this answers the queries libGDX makes of the driver and reports
// every shader compiled and every program linked.
package com.beltenex.xmxx.egame;

import com.badlogic.gdx.backends.android.AndroidGL20;

import java.nio.IntBuffer;

class PhoneGL extends AndroidGL20 {
	@Override
	public String glGetString(int name) {
		switch (name) {
		case GL_VERSION:
			return "OpenGL ES 2.0";
		case GL_EXTENSIONS:
			return "";
		default:
			return "stand-in";
		}
	}

	@Override
	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GL_COMPILE_STATUS ? 1 : 0);
	}

	@Override
	public void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GL_LINK_STATUS ? 1 : 0);
	}
}
