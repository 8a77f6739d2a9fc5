// Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project): a plain
// Activity, so that the game's activity can be started without the engine's renderer.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
