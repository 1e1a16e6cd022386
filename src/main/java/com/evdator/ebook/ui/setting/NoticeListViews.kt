package com.evdator.ebook.ui.setting

import android.widget.ImageView
import app.databinding.ActivityNoticeListBinding

// The notice list names the views of activity_notice_list by what they do; the binding keeps the
// names of their ids.

/** The toolbar's back icon (included toolbar_back): closes the list. */
val ActivityNoticeListBinding.closeButton: ImageView get() = toolbar.icon
