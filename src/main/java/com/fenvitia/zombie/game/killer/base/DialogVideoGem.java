/*
 * An empty class with no fields or methods and no behaviour.
 */
package com.fenvitia.zombie.game.killer.base;

public class DialogVideoGem {
}
