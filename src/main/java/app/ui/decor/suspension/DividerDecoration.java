/*
 * Draws grouped, sticky section titles for a RecyclerView whose data items implement
 * SuspensionItem. getItemOffsets reserves space above the first item of each tag group and a gap
 * below the last one. onDraw paints each row's background and a title into the reserved space, and
 * onDrawOver paints the current group's title pinned at the top, pushed upward as that group's
 * last row scrolls away. All three callbacks subtract headerCount from layout positions and index
 * into items, so both must match the adapter's content.
 */
package app.ui.decor.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.gofunbusiness.R;

import app.util.LogUtil;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import java.util.List;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public int titleHeight;
    /**
     * These colors are static, so the setters and the constructor change them for every instance;
     * the constructor overwrites titleTextColor each time it runs.
     */
    public static int titleBackgroundColor = Color.parseColor("#F5F5F5");
    public static int titleTextColor = Color.parseColor("#333333");
    public static int lineColor = Color.parseColor("#F5F5F5");
    public Paint textPaint;
    public Rect textBounds;
    public Paint linePaint;
    public Paint bgPaint;
    /**
     * Kept as the list passed in; it is read on every draw and offset pass, so changes to it show
     * on the next layout.
     */
    public List<? extends SuspensionItem> items;
    /**
     * A single Path shared by every line drawn, reset before each use.
     */
    public Path path = new Path();
    /**
     * Radius in pixels for the rounded top of titles and the rounded bottom of a group's last row;
     * 0 gives square corners.
     */
    public int cornerRadius = 0;

    //文字左边的padding
    public int textPaddingLeft = 0;
    //悬浮时tag和普通tag的间隔
    public int pushGap = ViewUtils.dpToPx(16.0f);

    public DividerDecoration(Context context, List<? extends SuspensionItem> datas) {
        items = datas;
        textPaint = new Paint();
        textBounds = new Rect();
        // titleHeight, in pixels from a dimension resource, sets both the reserved space and the
        // height of each drawn title band.
        titleHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_44_dip);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp17));
        textPaint.setAntiAlias(true);
        titleTextColor = ResourceUtils.getColor(R.color.black_87);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewUtils.dpToPx(0.5f));
        bgPaint = new Paint();
        bgPaint.setColor(ResourceUtils.getColor(R.color.white));
    }

    /**
     * 设置悬浮栏背景颜色
     */
    public DividerDecoration setTitleBackgroundColor(int colorTitleBg) {
        // Only the static field changes; textPaint picks the color up at each draw, so it applies
        // from the next frame.
        titleBackgroundColor = colorTitleBg;
        return this;
    }

    public DividerDecoration setLineColor(int colorLine) {
        lineColor = colorLine;

        if (linePaint != null)
            linePaint.setColor(colorLine);

        return this;
    }

    public DividerDecoration setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
        return this;
    }

    public DividerDecoration setCornerRadius(int radius) {
        cornerRadius = radius;
        return this;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Number of header views ahead of the data; positions are shifted by it, so a wrong value
     * attaches titles to the wrong rows.
     */
    public int headerCount = 0;

    public DividerDecoration setHeaderCount(int headerViewCount) {
        this.headerCount = headerViewCount;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            position = position - getHeaderCount();
            // Header, footer and out-of-range rows get nothing drawn.
            if (items == null || items.isEmpty() || position > items.size() - 1 || position < 0) {
                continue;
            }
            if (items.get(position).isShowSuspension() && position > -1) {
                // 绘制item背景，分组最后一个item底部绘制圆角，其余item底部绘制分割线
                if (items.get(position).getSuspensionTag() != null) {
                    final int nextPosition = position + 1;
                    int drawLeft = child.getLeft();
                    int drawBottom = child.getBottom();
                    int drawRight = child.getRight();
                    // A row ends its group when it is the last item or the next tag differs; with
                    // tags A, A, B, rows 1 and 2 end groups and row 0 does not.
                    if (position == items.size() - 1 || (nextPosition < items.size()
                            && !items.get(position).getSuspensionTag().equals(items.get(nextPosition).getSuspensionTag()))) {
                        // A rounded rect 2r high at the bottom plus a plain rect from the top down
                        // to bottom - r gives the row rounded bottom corners only.
                        c.drawRoundRect(drawLeft, drawBottom - cornerRadius * 2, drawRight, drawBottom, cornerRadius, cornerRadius, bgPaint);
                        c.drawRect(drawLeft, child.getTop(), drawRight, drawBottom - cornerRadius, bgPaint);
                    } else {
                        c.drawRect(drawLeft, child.getTop(), drawRight, drawBottom, bgPaint);
                        path.reset();
                        // The divider runs along the row's last pixel line, bottom - 1.
                        path.moveTo(drawLeft, drawBottom - 1);
                        path.lineTo(drawRight, drawBottom - 1);
                        c.drawPath(path, linePaint);
                    }
                }
                // textPaint is reused here, first as the fill for the title background and then
                // for the text. The first data item always gets a title; later items get one only
                // when their tag differs from the previous item's, matching the space
                // getItemOffsets reserved.
                if (position == 0) {//绘制第一个标题
                    drawSuspensionTitle(c, left, right, child, params, position);
                    continue;
                }
                if (items.get(position).getSuspensionTag() != null && !items.get(position).getSuspensionTag()
                        .equals(items.get(position - 1).getSuspensionTag())) {
                    //绘制标签
                    drawSuspensionTitle(c, left, right, child, params, position);
                }
            }
        }
    }

    /**
     * 在child上方绘制分组标题
     */
    public final void drawSuspensionTitle(Canvas c, int left, int right, View child,
                                       RecyclerView.LayoutParams params, int position) {
        textPaint.setColor(titleBackgroundColor);
        int drawLeft = left;
        // The title band is the titleHeight strip just above the child's top margin, inside the
        // top offset reserved by getItemOffsets.
        int drawTop = child.getTop() - params.topMargin - titleHeight;
        int drawRight = right;
        int drawBottom = child.getTop() - params.topMargin;
        // Same method as the row background, flipped: a rounded rect at the top plus a rect from
        // drawTop + r downward gives rounded top corners only.
        c.drawRoundRect(drawLeft, drawTop, drawRight, drawTop + cornerRadius * 2, cornerRadius, cornerRadius, textPaint);
        c.drawRect(drawLeft, drawTop + cornerRadius, drawRight, drawBottom, textPaint);
        path.reset();
        path.moveTo(drawLeft, child.getTop());
        path.lineTo(drawRight, child.getTop());
        c.drawPath(path, linePaint);

        textPaint.setColor(titleTextColor);
        if (items.get(position) != null && !TextUtils.isEmpty(items.get(position).getSuspensionTag())) {
            textPaint.getTextBounds(items.get(position).getSuspensionTag(), 0, items.get(position).getSuspensionTag().length(), textBounds);
            // The baseline sits titleHeight/2 - textHeight/2 above the band's bottom. With
            // titleHeight 132 and text 40 high, it is 46 px up, so the glyphs span from 86 to 46
            // px above the bottom, centered at 66. A textPaddingLeft of 0 means the child's own
            // left padding is used.
            c.drawText(items.get(position).getSuspensionTag(), textPaddingLeft == 0 ? child.getPaddingLeft() : textPaddingLeft, child.getTop() - params.topMargin - (titleHeight / 2 - textBounds.height() / 2), textPaint);
        }
    }

    /**
     * 悬浮置顶标题，并且绘制悬浮tag标题之前的item
     */
    @Override
    public void onDrawOver(Canvas c, final RecyclerView parent, RecyclerView.State state) {
        //先从RecyclerView拿出第一个可见的item
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        // The position comes from a cast to LinearLayoutManager, so other layout managers fail
        // above; subtracting headerCount makes it an index into items.
        pos = pos - getHeaderCount();
        View view = parent.getChildAt(0);
        // An empty list has no child to float a title over.
        if (view == null)
            return;
        int top = view.getTop();

        LogUtil.logErrorDefault("top:" + top + "----mTitleHeight:" + this.titleHeight);

        if (items != null && !items.isEmpty() && pos <= items.size() - 1 && pos >= 0) {
            if (items.get(pos).isShowSuspension()) {
                // While the first item's own title, drawn by onDraw just above its top, still lies
                // fully below the list's top edge, no pinned copy is drawn.
                if (pos == 0 && top > this.titleHeight) {
                    return;
                }

                String tag = items.get(pos).getSuspensionTag();
                if (TextUtils.isEmpty(tag))
                    return;
                // headerCount is added back because the lookup takes a layout position.
                RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos + getHeaderCount());
                View underView = holder.itemView;

                final int nextPosition = pos + 1;

                boolean canvasSaved = false;
                // The push-up applies only when the first visible row ends its group. Example:
                // titleHeight 132, pushGap 48, row bottom 60: 60 + 48 = 108 < 132, so the canvas
                // shifts up by 24 and the pinned title slides out.
                if ((nextPosition < items.size() && tag != null && !tag.equals(items.get(nextPosition).getSuspensionTag()))){
                    if ((underView.getHeight() + underView.getTop()) + pushGap < this.titleHeight) {
                        c.save();
                        // canvasSaved pairs the save with the restore below, so the canvas is
                        // restored only when it was saved.
                        canvasSaved = true;
                        c.translate(0, underView.getHeight() + underView.getTop() + pushGap - this.titleHeight);
                    }
                }
                textPaint.setColor(titleBackgroundColor);
                int drawLeft = parent.getPaddingLeft();
                int drawRight = parent.getWidth() - parent.getPaddingRight();
                // The pinned band spans titleHeight down from the list's top padding, with the
                // text centered the same way as in drawSuspensionTitle.
                int drawBottom = parent.getPaddingTop() + this.titleHeight;
                c.drawRect(drawLeft, parent.getPaddingTop(), drawRight, drawBottom, textPaint);

                textPaint.setColor(titleTextColor);
                textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
                c.drawText(tag, textPaddingLeft == 0 ? underView.getPaddingLeft() : textPaddingLeft, parent.getPaddingTop() + this.titleHeight - (this.titleHeight / 2 - textBounds.height() / 2), textPaint);
                path.reset();
                path.moveTo(drawLeft, drawBottom);
                path.lineTo(drawRight, drawBottom);
                c.drawPath(path, linePaint);

                if (canvasSaved) {
                    c.restore();
                }
            }
        }
    }


    /**
     * 如果是显示悬浮Title标签的item，则在itemView的上方留出标题栏的位置，
     * 分组最后一个item则在下方留出间隔，
     * 标题并不是绘制而是空出此区域，绘制在 onDraw 方法中
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        position = position - getHeaderCount();
        // Rows past the data, such as footers, get no offset; negative positions from headers fail
        // the check below.
        if (items == null || items.isEmpty() || position > items.size() - 1) {
            return;
        }
        if (position > -1) {
            SuspensionItem item = items.get(position);
            if (item.isShowSuspension()) {
                // For tags A, A, B: row 0 gets titleHeight + pushGap above, row 1 gets pushGap
                // below because the next tag differs, and row 2 gets only titleHeight above, since
                // a row that starts a group never reaches the bottom-gap branch.
                if (position == 0) {
                    outRect.set(0, titleHeight + pushGap, 0, 0);
                } else {
                    if (item.getSuspensionTag() != null && !item.getSuspensionTag()
                            .equals(items.get(position - 1).getSuspensionTag())) {
                        outRect.set(0, titleHeight, 0, 0);
                    } else {
                        final int nextPosition = position + 1;
                        // TextUtils.equals treats two null tags as equal, unlike the equals call
                        // above.
                        if (position == items.size() - 1 || (nextPosition < items.size() && !TextUtils.equals(items.get(position).getSuspensionTag(), items.get(nextPosition).getSuspensionTag())))
                            outRect.set(0, 0, 0, pushGap);
                    }
                }
            }
        }
    }
}
