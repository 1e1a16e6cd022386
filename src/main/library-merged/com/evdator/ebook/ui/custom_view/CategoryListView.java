// ConstraintLayout code inlined into com.evdator.ebook.ui.custom_view.CategoryListView (ConstraintSet.clone and ConstraintSet.connect in applyConstraintSet), replaced there by calls to the library; not built.
package com.evdator.ebook.ui.custom_view;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

    // In applyConstraintSet(anchorId, side), ConstraintSet.clone(container):
        final int childCount = container.getChildCount();
        constraintSet.a.clear();
        for (int i = 0; i < childCount; ++i) {
            final View child = container.getChildAt(i);
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)child.getLayoutParams();
            final int id = child.getId();
            // ConstraintSet keys entries by view id, so a child without an id cannot be
            // represented.
            if (id == -1) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            if (!constraintSet.a.containsKey(id)) {
                constraintSet.a.put(id, new ConstraintSet.Constraint());
            }
            final ConstraintSet.Constraint constraint = constraintSet.a.get(id);
            constraint.b(id, layoutParams);
            constraint.J = child.getVisibility();
            constraint.U = child.getAlpha();
            constraint.X = child.getRotation();
            constraint.Y = child.getRotationX();
            constraint.Z = child.getRotationY();
            constraint.a0 = child.getScaleX();
            constraint.b0 = child.getScaleY();
            final float pivotX = child.getPivotX();
            final float pivotY = child.getPivotY();
            // The pivot is recorded only when at least one coordinate is non-zero.
            if (pivotX != 0.0f || pivotY != 0.0f) {
                constraint.c0 = pivotX;
                constraint.d0 = pivotY;
            }
            constraint.e0 = child.getTranslationX();
            constraint.f0 = child.getTranslationY();
            constraint.g0 = child.getTranslationZ();
            if (constraint.V) {
                constraint.W = child.getElevation();
            }
            // Barriers also keep their referenced ids and their type.
            if (child instanceof Barrier) {
                final Barrier barrier = (Barrier)child;
                constraint.r0 = barrier.m.m0;
                constraint.u0 = barrier.getReferencedIds();
                constraint.s0 = barrier.getType();
            }
        }

    // In applyConstraintSet(anchorId, side), ConstraintSet.connect(rvCategory's id, END, anchorId, side):
        if (!constraintSet.a.containsKey(id2)) {
            constraintSet.a.put(id2, new ConstraintSet.Constraint());
        }
        final ConstraintSet.Constraint rvConstraint = constraintSet.a.get(id2);
        // Exactly one of the two end anchors is set and the other is reset to -1, so the old
        // anchor cannot conflict with the new one.
        if (side == 7) {
            rvConstraint.t = anchorId;
            rvConstraint.s = -1;
        }
        else {
            // Any side other than START or END is rejected.
            if (side != 6) {
                throw new IllegalArgumentException("right to " + constraintSet.e(side) + " undefined");
            }
            rvConstraint.s = anchorId;
            rvConstraint.t = -1;
        }
