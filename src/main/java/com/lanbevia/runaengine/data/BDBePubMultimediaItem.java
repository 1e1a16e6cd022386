/*
 * Mutable state for one media element in a spine document; Index and the time fields stay at -1
 * until assigned, and BDBePubMultimedia keys each item by Spine and Index.
 */
package com.lanbevia.runaengine.data;

/**
 *  ePub Multimedia
 */
public class BDBePubMultimediaItem {

    public String Type;
    public int Index = -1;
    public int Spine;
    public String Filename;
    public String Position;
    public String Path;

    public boolean IsPlayNowView = false;
    public boolean IsPlay = false;
    public boolean IsPlaybackLoop = false;

    public double DurationTime = -1;
    public double CurrentTime = -1;
    public double LoopStartTime = -1;
    public double LoopEndTime = -1;

}
