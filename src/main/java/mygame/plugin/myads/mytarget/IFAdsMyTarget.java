/*
 * The callback that the game hands to AdsMyTarget's constructor. The program that loads the
 * plug-in (Unity, through a proxy) implements it; AdsMyTarget calls none of its members.
 */
package mygame.plugin.myads.mytarget;

public interface IFAdsMyTarget {
}
