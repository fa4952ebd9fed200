package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: there is no GPU, so it keeps nothing. */
public class VertexBufferObjectManager {
}
