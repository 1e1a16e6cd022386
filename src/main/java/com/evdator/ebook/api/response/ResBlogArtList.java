/*
 * Response carrying a list of blog articles, each a BlogArt with content, read count, registration
 * date string, sequence number and title. Success is judged by the inherited ResBaseObject code.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

public final class ResBlogArtList extends ResBaseObject {
    /**
     * Not initialized, so getItems returns null until setItems is called, unlike the empty lists
     * in other responses.
     */
    private ArrayList<BlogArt> Items;

    /**
     * Non-static inner class: creating one needs an enclosing ResBlogArtList instance, as in
     * list.new BlogArt(). Its String fields start empty rather than null.
     */
    public final class BlogArt {
        private String ArtContent = "";
        private int ArtReadCnt;
        private String ArtRegDate = "";
        private int ArtSeqNo;
        private String ArtTitle = "";

        public final String getArtContent() {
            return this.ArtContent;
        }

        public final int getArtReadCnt() {
            return this.ArtReadCnt;
        }

        public final String getArtRegDate() {
            return this.ArtRegDate;
        }

        public final int getArtSeqNo() {
            return this.ArtSeqNo;
        }

        public final String getArtTitle() {
            return this.ArtTitle;
        }

        public final void setArtContent(String artContent) {
            this.ArtContent = artContent;
        }

        public final void setArtReadCnt(int artReadCnt) {
            this.ArtReadCnt = artReadCnt;
        }

        public final void setArtRegDate(String artRegDate) {
            this.ArtRegDate = artRegDate;
        }

        public final void setArtSeqNo(int artSeqNo) {
            this.ArtSeqNo = artSeqNo;
        }

        public final void setArtTitle(String artTitle) {
            this.ArtTitle = artTitle;
        }
    }

    public final ArrayList<BlogArt> getItems() {
        return this.Items;
    }

    public final void setItems(ArrayList<BlogArt> items) {
        this.Items = items;
    }
}
