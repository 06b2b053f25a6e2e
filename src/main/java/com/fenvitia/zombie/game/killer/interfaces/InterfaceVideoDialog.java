/*
 * Argument-free callbacks for three reward kinds and an inactive state.
 */
package com.fenvitia.zombie.game.killer.interfaces;

public interface InterfaceVideoDialog {

    public void videoRewardSpin();

    public void videoRewardMoney();

    public void videoRewardGem();

    public void videoUnActive();
}
