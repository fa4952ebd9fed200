package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: a scene that the camera shows fixed on screen, in camera-screen coordinates. */
public class HUD extends Scene {
}
