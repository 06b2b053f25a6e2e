/*
 * Offers a static entry point taking a script name and a Data parameter; its body is empty.
 */
package com.fenvitia.zombie.game.killer.script;

import com.fenvitia.zombie.game.killer.data.Data;

public class ScriptManager {
	public static void runScript(String name, Data parameter) {
	}

}
