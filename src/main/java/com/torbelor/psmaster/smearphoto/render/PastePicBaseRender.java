/*
 * Lays out the pictures of a paste board as views in a FrameLayout, with one border overlay that
 * tracks the selected picture and carries cancel, mirror and resize controls. attachToLayout must
 * run first: it builds a picture layer and a border layer above it, subscribes to the board's
 * selection stream and calls refreshPics, which creates one view per picture through showPic. The
 * selection callback writes selectedPic, which the border, the buttons and both touch listeners
 * all read. Dragging or pinching a picture goes through one shared MoveScaleTouchListener, and
 * dragging the resize handle scales and rotates around the picture center. Subclasses supply
 * padding, border drawable and content binding.
 */
package com.torbelor.psmaster.smearphoto.render;

import android.app.Application;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.torbelor.model.ps.BuguaPoint;
import com.torbelor.model.ps.BuguaSize;
import com.torbelor.model.ps.IPastePic;
import com.torbelor.model.ps.IPastePicBoard;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.util.SensitiveScaleGestureDetector;
import com.torbelor.psmaster.view.MirrorSimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * IPastePic 渲染器的基类。
 */
public abstract class PastePicBaseRender implements IPastePicRender {
    /**
     * Source of the picture list and the selection stream; pictures are looked up here before a
     * view is created for them.
     */
    private final IPastePicBoard board;
    protected final Application app;

    @Nullable
    private final IItemClick itemClickListener;

    /**
     * A single instance serves every picture view; it remembers which view began the gesture.
     */
    private final View.OnTouchListener moveScaleListener;

    /**
     * 一个 IPastePic 对应一个 ViewGroup。
     */
    final Map<IPastePic, ViewGroup> picViews = new HashMap<>();

    /**
     * Written only by the board selection subscription; null while nothing is selected.
     */
    IPastePic selectedPic;
    @Nullable
    private FrameLayout picContainer;
    /**
     * Kept so that a repeated attachToLayout can drop the previous selection subscription first.
     */
    private Subscription boardSubscription;
    /**
     * One overlay for the whole board, moved, sized and rotated to match the selected picture's
     * view.
     */
    private View borderView;
    private View borderContent;

    private ImageView cancelButton;
    private ImageView mirrorButton;
    private ImageView resizeButton;

    PastePicBaseRender(final Application app, IPastePicBoard board, @Nullable IItemClick listener) {
        this.app = app;
        this.board = board;
        // May be null, in which case single taps on pictures are not consumed.
        this.itemClickListener = listener;
        this.moveScaleListener = new MoveScaleTouchListener(app);
    }

    /**
     * Drag on the resize handle: the distance from the picture center sets the scale, and the
     * angle swept around the center sets the rotation. Both are taken relative to values captured
     * on ACTION_DOWN, so repeated events do not accumulate drift.
     */
    private final View.OnTouchListener resizeTouchListener = new View.OnTouchListener() {
        private final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets GestureDetector deliver the later scroll
                // events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float distanceFromCenter = distanceFromCenter(e2);
                Logger.t("PastePicBaseRender")
                        .d("pointO: %s\nmovePoint:(%f, %f)", centerPoint.toString(), e2.getRawX(), e2.getRawY());

                // Scale is proportional to the finger's distance from the center: starting 100 px
                // away at scale 1.0 and moving to 150 px gives 1.5.
                float scale = startScale *(distanceFromCenter / startDistance);
                pic.setScale(scale);
                updatePicLayout(picView, pic);

                // The angle is measured from the initial touch e1, not from the previous event, so
                // the rotation is startRotation plus the total sweep rather than a running sum.
                startVector.set(e1.getRawX() - centerPoint.x, e1.getRawY() - centerPoint.y);
                moveVector.set(e2.getRawX() - centerPoint.x, e2.getRawY() - centerPoint.y);
                float angle = (float) angleBetween(startVector, moveVector);
                pic.setRotation(startRotation + angle);
                updatePicRotation(picView, pic);

                return true;
            }
        });

        IPastePic pic;
        View picView;
        private View parentView;
        // Screen coordinates of the picture center, fixed on ACTION_DOWN so the pivot does not
        // move while the picture resizes.
        final PointF centerPoint = new PointF();
        float startDistance;
        float startScale;
        float startRotation;
        final PointF startVector = new PointF();
        final PointF moveVector = new PointF();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Captures the picture selected at touch-down; later events in the gesture keep
                // using it even if the selection changes.
                this.pic = selectedPic;
                this.picView = picViews.get(selectedPic);
                // Without a view for the selected picture, the event is left unhandled and the
                // gesture detector is skipped.
                if (picView == null) {
                    return false;
                }

                parentView = (View) picView.getParent();

                int[] location = new int[2];
                parentView.getLocationOnScreen(location);
                // Picture views are placed by translation from the parent's origin, so the center
                // is the parent's screen position plus translation plus half the view size. For
                // example, parent at (0, 200), translation (136, 265) and a 128x70 view give (200,
                // 500).
                centerPoint.set(location[0] + picView.getWidth() / 2 + picView.getTranslationX(),
                        location[1] + picView.getHeight() / 2 + picView.getTranslationY());
                startScale = pic.getScale();
                startRotation = pic.getRotation();
                startDistance = distanceFromCenter(event);
                Logger.t("PastePicBaseRender").d("pointO: %s\nstartPoint:(%f, %f)", centerPoint.toString(),
                        event.getRawX(), event.getRawY());
                pic.setSelected(true);
            }

            // Every event, including the down, is passed on so the detector sees a complete
            // sequence.
            return gestureDetector.onTouchEvent(event);
        }

        private float distanceFromCenter(MotionEvent event) {
            float dx = event.getRawX() - centerPoint.x;
            float dy = event.getRawY() - centerPoint.y;
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        /**
         * 两个向量之间带方向的夹角（角度），方向由叉积的符号决定。
         */
        final double angleBetween(PointF start, PointF end) {
            // Rounding can push the cosine slightly outside [-1, 1], so it is clamped before acos.
            double cos = (start.x * end.x + start.y * end.y) / (start.length() * end.length());
            // acos gives the unsigned angle in [0, 180] degrees; for start (1, 0) and end (0, 1)
            // the cosine is 0, giving 90.
            double degrees = toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cos))));
            // The sign of the cross product sets the direction: for that example it is 1*1 - 0*0 =
            // 1, so the result is +90. With screen y pointing down this is a clockwise sweep, the
            // same sense as a positive View rotation.
            return start.x * end.y - start.y * end.x < 0.0F ? -degrees : degrees;
        }

        // Converts to degrees, the unit ViewCompat.setRotation takes.
        private double toDegrees(double radians) {
            return radians * 180.0 / 3.141592653589793;
        }
    };

    /**
     * Padding in pixels on each side of the content; it also widens the outer bounds and therefore
     * the border.
     */
    protected abstract int getHorizontalPadding(IPastePic pic);

    protected abstract int getVerticalPadding(IPastePic pic);

    /**
     * Fills the content view; called on every showPic, not only when the view is first created.
     */
    protected abstract void bindPicView(IPastePic pic, MirrorSimpleDraweeView simpleDraweeView);

    /**
     * Drawable used as the border background while this picture is selected.
     */
    protected abstract int getBorderResource(IPastePic pic);

    private final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes the selected picture's view from the layer and from the map, then calls
            // remove on the model.
            ViewGroup pic = picViews.get(selectedPic);
            picContainer.removeView(pic);
            picViews.remove(selectedPic);
            if (selectedPic != null) {
                selectedPic.remove();
            }
        }
    };

    private final View.OnClickListener mirrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flipping changes only the model; showPic rebinds the content so the view picks up
            // the mirror state.
            selectedPic.flip();
            showPic(selectedPic);
        }
    };

    /**
     * The border copies the angle only when this picture is the selected one.
     */
    final void updatePicRotation(View picView, IPastePic pic) {
        ViewCompat.setRotation(picView, pic.getRotation());
        if (pic == selectedPic) {
            updateBorderRotation();
        }
    }

    /**
     * Hides the border when nothing is selected; otherwise it restyles, resizes and rotates the
     * border to the selected picture.
     */
    private void updateBorder() {
        if (selectedPic == null) {
            borderView.setVisibility(View.GONE);
        } else {
            borderView.setVisibility(View.VISIBLE);
            borderContent.setBackgroundResource(getBorderResource(selectedPic));
            // INVISIBLE keeps the button's space in the border layout, unlike GONE.
            cancelButton.setVisibility(selectedPic.isScalable() ? View.VISIBLE : View.INVISIBLE);
            mirrorButton.setVisibility(selectedPic.isImage() ? View.VISIBLE : View.INVISIBLE);
            syncBorderSize();
            updateBorderRotation();
        }
    }

    @Nullable
    private ViewGroup getPicView(IPastePic pic) {
        return picViews.get(pic);
    }

    /**
     * @return {内容宽度, 内容高度, 外容器宽度, 外容器高度}
     */
    private int[] getPicBounds(IPastePic pic) {
        BuguaSize size = pic.getScaledSize();
        int buguaPadding = app.getResources().getDimensionPixelOffset(R.dimen.paste_pic_bitmap_content_margin);
        int paddingX = getHorizontalPadding(pic);
        int paddingY = getVerticalPadding(pic);

        return new int[]{
                size.getWidth(),
                size.getHeight(),
                size.getWidth() + 2 * buguaPadding + 2 * paddingX,
                size.getHeight() + 2 * buguaPadding + 2 * paddingY
        };
    }

    /**
     * Uses the view's laid-out width and height, which are 0 before its first layout pass;
     * updatePicLayout instead sizes the border from the computed bounds.
     */
    private void syncBorderSize() {
        if (selectedPic != null) {
            ViewGroup pic = picViews.get(selectedPic);
            if (pic != null) {
                setBorderSize(pic.getWidth(), pic.getHeight());
            }
        }
    }

    @Override
    public void refreshPics() {
        // Drops every view and map entry, then rebuilds one view per board picture in list order,
        // so later pictures draw above earlier ones.
        if (picContainer != null) {
            picContainer.removeAllViews();
            picViews.clear();
            for (int i = 0; i < board.getPastePics().size(); ++i) {
                showPic(board.getPastePics().get(i));
            }
        }
    }

    @Override
    public void attachToLayout(@Nullable final FrameLayout layout) {
        // A null layout is ignored, leaving the renderer unattached.
        if (layout == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The picture layer is added before the border layer, so the border draws above every
        // picture.
        final FrameLayout container = new FrameLayout(app);
        final FrameLayout containerBehindFilter = container;
        layout.addView(container, layoutParams);
        // A tap on empty space in the picture layer asks the board to select null.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                board.select(null);
            }
        });
        this.picContainer = containerBehindFilter;

        final FrameLayout borderContainer = new FrameLayout(app);
        layout.addView(borderContainer, layoutParams);

        // Inflated against borderContainer to get its layout params, then added to it explicitly
        // below.
        borderView = LayoutInflater.from(app).inflate(R.layout.view_paste_border, borderContainer, false);
        borderContent = borderView.findViewById(R.id.contentContainer);
        cancelButton = (ImageView) borderView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(cancelListener);
        mirrorButton = (ImageView) borderView.findViewById(R.id.btnMirror);
        mirrorButton.setOnClickListener(mirrorListener);
        resizeButton = (ImageView) borderView.findViewById(R.id.btnResize);
        // The resize handle takes raw touches rather than clicks, so drags reach
        // resizeTouchListener.
        resizeButton.setOnTouchListener(resizeTouchListener);
        borderContainer.addView(borderView);

        // Unsubscribing first keeps a repeated attach from leaving two selection callbacks
        // running.
        if (boardSubscription != null && !boardSubscription.isUnsubscribed()) {
            boardSubscription.unsubscribe();
        }
        boardSubscription = board.observeSelection().subscribe(new Action1<IPastePic>() {
            @Override
            public void call(IPastePic selectedPic) {
                PastePicBaseRender.this.selectedPic = selectedPic;
                ViewGroup selectedPicView = picViews.get(PastePicBaseRender.this.selectedPic);
                if (selectedPicView != null) {
                    // 将选中的视图放在最上面，使拖动的时候不会被其他 View 挡住
                    containerBehindFilter.removeView(selectedPicView);
                    containerBehindFilter.addView(selectedPicView);
                }
                // Runs after the reordering; with a null selection it hides the border.
                updateBorder();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.t("PastePicBaseRender").e(throwable, "");
            }
        });

        // Populates the new layer from the board's current pictures.
        refreshPics();
    }

    final void updatePicLayout(View pic, IPastePic model) {
        int[] bounds = getPicBounds(model);
        // Does nothing when the content area is empty, for example a scaled width of 0.
        if (bounds[0] * bounds[1] > 0) {
            ViewGroup.LayoutParams params = pic.getLayoutParams();
            // The outer view takes the padded bounds, while the content is scaled visually through
            // scaleX and scaleY, so its own layout size stays unscaled.
            params.width = bounds[2];
            params.height = bounds[3];
            pic.setLayoutParams(params);

            View img = pic.findViewById(R.id.content);
            ViewCompat.setScaleX(img, model.getScale());
            ViewCompat.setScaleY(img, model.getScale());

            if (model == selectedPic) {
                setBorderSize(bounds[2], bounds[3]);
            }

            // Re-placing is needed because the top-left translation is the center minus half the
            // outer size, and that size has just changed.
            placeView(pic, model);
        }
    }

    private void updateBorderRotation() {
        if (selectedPic != null) {
            ViewCompat.setRotation(borderView, selectedPic.getRotation());
        }
    }

    private void setBorderSize(int width, int height) {
        ViewGroup.LayoutParams params = borderView.getLayoutParams();
        params.width = width;
        params.height = height;
        borderView.setLayoutParams(params);
    }

    @Override
    public void showPic(IPastePic pic) {
        if (picContainer == null) {
            return;
        }

        // Pictures that are no longer on the board are ignored, so a late call after removal
        // cannot bring back a view.
        if (board.getPastePics().indexOf(pic) < 0) {
            return;
        }

        ViewGroup pastePicView = getPicView(pic);
        if (pastePicView == null) {
            // A view is created only the first time; later calls reuse it and only rebind and
            // relayout.
            pastePicView = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.view_paste_pic, picContainer, false);
            picContainer.addView(pastePicView);
            // The tag lets the shared MoveScaleTouchListener find the model for whichever view is
            // touched.
            pastePicView.setTag(pic);
            picViews.put(pic, pastePicView);
            pastePicView.setOnTouchListener(moveScaleListener);

            View contentContainer = pastePicView.findViewById(R.id.contentContainer);
            int paddingX = getHorizontalPadding(pic);
            int paddingY = getVerticalPadding(pic);
            // Padding is set once at creation, from the same values getPicBounds adds to the outer
            // size.
            contentContainer.setPadding(paddingX, paddingY, paddingX, paddingY);

            placeView(pastePicView, pic);

            // If this picture was selected before its view existed, the border is set up now that
            // the view is in the map.
            if (pic == selectedPic) {
                updateBorder();
            }
        }

        MirrorSimpleDraweeView simpleDraweeView = (MirrorSimpleDraweeView) pastePicView.findViewById(R.id.content);
        // Binding, layout and rotation run on every call, so showPic also refreshes an existing
        // view.
        bindPicView(pic, simpleDraweeView);

        updatePicLayout(pastePicView, pic);
        updatePicRotation(pastePicView, pic);
    }

    /**
     * Example: center (200, 300) with an outer size of 128x70 gives left 136 and top 265; integer
     * division rounds half sizes down.
     */
    private void placeView(View pastePicView, IPastePic pic) {
        BuguaPoint buguaPoint = pic.getCenter();
        int[] bounds = getPicBounds(pic);
        int left = buguaPoint.getX() - bounds[2] / 2;
        int top = buguaPoint.getY() - bounds[3] / 2;
        ViewCompat.setTranslationX(pastePicView, left);
        ViewCompat.setTranslationY(pastePicView, top);
        // The border shares the translation only for the selected picture.
        if (pic == selectedPic) {
            ViewCompat.setTranslationX(borderView, left);
            ViewCompat.setTranslationY(borderView, top);
        }
    }

    /**
     * 移动和缩放 PastePic。
     */
    private class MoveScaleTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;
        private final SensitiveScaleGestureDetector scaleDetector;
        /**
         * Model and view of the gesture in progress; the view is fixed on a single-finger
         * ACTION_DOWN.
         */
        private IPastePic touchedPic;
        private View touchedView;
        /**
         * Largest pointer count seen in the current gesture.
         */
        private int pointerCount = 0;

        public MoveScaleTouchListener(Application application) {
            gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
                private Integer lastX, lastY;

                @Override
                public boolean onDown(MotionEvent e) {
                    // Selects the picture on touch-down and clears lastX and lastY so the first
                    // scroll takes its reference from the down position.
                    touchedPic.setSelected(true);
                    placeView(touchedView, touchedPic);
                    lastX = lastY = null;
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The first scroll of a gesture starts from the down event e1; later scrolls
                    // use the previous raw position.
                    if (lastX == null) {
                        lastX = (int) e1.getRawX();
                    }

                    if (lastY == null) {
                        lastY = (int) e1.getRawY();
                    }

                    // Deltas are whole pixels since the previous event: a last x of 100 and a raw
                    // x of 103.7 move the picture by 3, and the next reference becomes 103.
                    int deltaX = (int) (e2.getRawX() - lastX);
                    int deltaY = (int) (e2.getRawY() - lastY);
                    touchedPic.move(deltaX, deltaY);

                    lastX = (int) e2.getRawX();
                    lastY = (int) e2.getRawY();

                    placeView(touchedView, touchedPic);

                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    // Without a listener the tap is reported as unhandled.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(touchedPic);
                        return true;
                    }

                    return false;
                }
            });

            scaleDetector = new SensitiveScaleGestureDetector(application, new SensitiveScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(SensitiveScaleGestureDetector detector) {
                    // The factor is relative to the previous event, so it is multiplied into the
                    // model's scale before the view is relaid out.
                    touchedPic.scaleBy(detector.getScaleFactor());
                    updatePicLayout(touchedView, touchedPic);
                    return true;
                }

                @Override
                public void onScaleEnd(SensitiveScaleGestureDetector detector) {

                }

                @Override
                public boolean onScaleBegin(SensitiveScaleGestureDetector detector) {
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a single-finger down starts a gesture and binds it to this view; events
            // reaching any other view during that gesture are refused.
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
                touchedView = v;
            } else if (touchedView != v) {
                return false;
            }

            touchedPic = (IPastePic) v.getTag();

            // Once a second finger has appeared, the rest of the gesture stays in scaling even
            // after that finger lifts.
            pointerCount = Math.max(pointerCount, event.getPointerCount());
            int action = event.getAction();
            boolean scaling = pointerCount > 1;
            // scaling is computed before this reset, so the final UP or CANCEL of a two-finger
            // gesture still reaches the scale detector.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pointerCount = 0;
            }

            if (scaling) {
                return scaleDetector.onTouchEvent(event);
            } else {
                return gestureDetector.onTouchEvent(event);
            }
        }
    }

    /**
     * Receives single taps on a picture.
     */
    public interface IItemClick {
        void onItemClick(IPastePic pastePic);
    }
}
