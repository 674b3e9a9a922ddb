/*
 * Describes one menu item: the MenuAction it triggers, an icon resource id, a title and an order
 * value. All four are public and are set by the constructor.
 */
package com.evlerix.imi24.app.model;

public class MenuEntry {


    public enum MenuAction{
        /**
         * Lists every action a menu entry can carry; each entry holds exactly one of them.
         */
        Logout,Profile,ChangeLanguage,Notification,Suggestions,MyAddress,History,Message,ContactUs,Privacy,Update,Vip,CouponPoint, RulesCouponPoint, Branch,Login, Approval, Challenge, Blog, Gallery, AboutUs, TermsConditions,Credit,None};
    public MenuAction action;
    public int iconResId;
    public String title;
    public int order;
    public MenuEntry(MenuAction action,int iconResId ,String title,int order){
        this.action=action;
        this.iconResId=iconResId;
        this.order=order;
        this.title=title;
    }
}
