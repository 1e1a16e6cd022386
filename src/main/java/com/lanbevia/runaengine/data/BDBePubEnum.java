/*
 * Four constants naming content kinds: TEXT, IMG, AUDIO and VIDEO.
 */
package com.lanbevia.runaengine.data;

public enum BDBePubEnum
{
    TEXT,
    IMG,
    AUDIO,
    VIDEO;
}
