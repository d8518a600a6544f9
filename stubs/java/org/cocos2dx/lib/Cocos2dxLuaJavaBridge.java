// Stand-in for the Cocos2d-x Lua bridge, which is not rebuilt here: there is no Lua side, so the
// call is logged under the tag "Cocos2dxLuaJavaBridge" with the function's name and its string.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
		return 0;
	}
}
