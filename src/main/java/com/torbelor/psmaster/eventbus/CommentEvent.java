/*
 * Immutable event carrying the Comment that gained a reply; subscribers read it through
 * getComment.
 */
package com.torbelor.psmaster.eventbus;

import com.torbelor.model.template.model.Comment;

/**
 * 评论有变化（新回复）
 */
public class CommentEvent {
    private final Comment comment;

    public CommentEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
