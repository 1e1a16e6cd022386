package com.lanbevia.bdbComicEngine;

public final class R {
    public static final class anim {
        public static final int bdb_slide_in_left = 0x7f01000e;
        public static final int bdb_slide_in_right = 0x7f01000f;
        public static final int bdb_slide_out_left = 0x7f010010;
        public static final int bdb_slide_out_right = 0x7f010011;
    }
}
