package com.lanbevia.runaengine.data;

/**
 * Highlight & Memo Menu Type
 */
public enum BDBePubMenuType {

    /**
     * Order matters for ordinal() and any switch over this type. Inserting a constant shifts the
     * ordinals of all later ones.
     */
    ADD_HIGHLIGHT_MENU,        // 하이라이트 추가
    ADD_MEMO_MENU,             // 메모 추가
    SEARCH_MENU,
    SHARE_MENU,
    CHANGE_COLOR_MENU,        // 하이라이트 색상 변경
    DELETE_HIGHLIGHT_MENU,    // 하이라이트 삭제
    HIGHLIGHT_TO_MEMO_MENU,
    HIGHLIGHT_SHARE_MENU,
    VIEW_MEMO_MENU,             // 메모 보기
    DELETE_MEMO_MENU,
    MEMO_SHARE_MENU,
    FACEBOOK_MENU,
    TWITTER_MENU,
    TTS_MENU,
    EVERNOTE_MENU,
    DECTIONARY_SEARCH_MENU;

}
