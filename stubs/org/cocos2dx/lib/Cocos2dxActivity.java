// Stand-in for the Cocos2d-x engine's host activity; the engine itself is native: a plain Activity.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Plain Activity here; unlike Cocos2d-x's, it sets up no GL view.
 */
public class Cocos2dxActivity extends Activity {
}
