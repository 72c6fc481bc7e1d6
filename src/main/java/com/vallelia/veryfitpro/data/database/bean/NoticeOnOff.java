/*
 * Plain holder of the per-app notification switches; a new instance has every switch false, the
 * Java default for boolean fields.
 */
package com.vallelia.veryfitpro.data.database.bean;

/**
 * The phone-to-band reminder switches, one per source app (kept as JSON by ProSpDeviceManager).
 * allAppOff is the switch for every app at once.
 */
public class NoticeOnOff {

    /**
     * Fields are public and callers read or write them directly; only CallonOff, MsgonOff and
     * allAppOff have accessors below.
     */
    public boolean CallonOff;
    public boolean MsgonOff;
    public boolean EmailonOff;
    public boolean CalendaronOff;
    public boolean WxonOff;
    public boolean QQonOff;
    public boolean FacebookonOff;
    public boolean TwitteronOff;
    public boolean WhatsapponOff;
    public boolean LinkedinonOff;
    public boolean InstagramonOff;
    public boolean MessengeronOff;
    public boolean kakaoTalkOnOff;
    public boolean viberOnOff;
    public boolean lineOnOff;
    public boolean vKontakteOnOff;
    public boolean gmailOnOff;
    public boolean outLookOnOff;
    public boolean snapchatOnOff;
    public boolean chatworkOnOff;
    public boolean slackOnOff;
    public boolean telegramOnOff;
    public boolean tublrOnOff;
    public boolean youtubeOnOff;
    public boolean pinterestOnOff;
    public boolean yahooOnOff;
    public boolean skype;
    public boolean allAppOff;

    /**
     * Returns the stored flag only; it isn't derived from the per-app switches, so allAppOff and,
     * say, CallonOff can both be true at once.
     */
    public boolean isAllAppOff() {
        return allAppOff;
    }

    public boolean isCallonOff() {
        return CallonOff;
    }

    public void setCallonOff(boolean callonOff) {
        CallonOff = callonOff;
    }

    public boolean isMsgonOff() {
        return MsgonOff;
    }
}
