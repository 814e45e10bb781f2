/*
 * Stand-in for whynotimagecarousel's ImageCarousel: a horizontal RecyclerView (recyclerView) that shows the items
 * through the CarouselListener's bindings, snaps the nearest item to the centre (LinearSnapHelper), reports the
 * centred item to the CarouselOnScrollListener when a scroll settles, and scales items by their distance from the
 * centre when scaleOnScroll is on; the item centred by the first layout is reported once too. currentPosition is
 * the centred item; setting it scrolls there (wrapping around).
 * It observes a lifecycle and leaves it when that is destroyed. This stand-in draws no shadows, indicator or
 * navigation buttons; their flags are kept. startPositionSet: the start position has been applied.
 */
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.model.CarouselGravity;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.imaginativeworld.whynotimagecarousel.model.CarouselType;
import org.imaginativeworld.whynotimagecarousel.utils.CarouselLinearLayoutManager;

public class ImageCarousel extends FrameLayout implements DefaultLifecycleObserver {
    public RecyclerView recyclerView;
    public int dataSize;
    public boolean startPositionSet;

    private final List<CarouselItem> data = new ArrayList<>();
    private final CarouselLinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final Adapter adapter = new Adapter();
    private CarouselListener carouselListener;
    private CarouselOnScrollListener onScrollListener;
    private CarouselType carouselType = CarouselType.BLOCK;
    private boolean scaleOnScroll;
    private boolean showTopShadow = true;
    private boolean showBottomShadow = true;
    private boolean showIndicator = true;
    private boolean showNavigationButtons = true;
    private boolean firstReported;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new CarouselLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Side padding of half the free width lets the first and the last item reach the centre.
        recyclerView.setClipToPadding(false);
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (recyclerView.getChildCount() > 0) {
                int side = Math.max(0, (recyclerView.getWidth() - recyclerView.getChildAt(0).getWidth()) / 2);
                if (side != recyclerView.getPaddingLeft()) {
                    int keep = recyclerView.getPaddingLeft() == 0 ? layoutManager.findFirstVisibleItemPosition()
                            : getCurrentPosition();
                    recyclerView.post(() -> {
                        recyclerView.setPadding(side, 0, side, 0);
                        layoutManager.scrollToPositionWithOffset(keep, 0);
                    });
                } else if (!firstReported) {
                    // As the library does, the item the first layout centres is reported once, untouched or not.
                    firstReported = true;
                    recyclerView.post(this::reportSettled);
                }
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSettled();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                scaleItems();
                CarouselOnScrollListener listener = onScrollListener;
                if (listener != null) {
                    listener.onScrolled(view, dx, dy, itemAt(getCurrentPosition()));
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        dataSize = data.size();
        adapter.notifyDataSetChanged();
    }

    public void setCarouselListener(CarouselListener listener) {
        carouselListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setOnScrollListener(CarouselOnScrollListener listener) {
        onScrollListener = listener;
    }

    /** The position of the item nearest the centre, or -1 while nothing is shown. */
    public int getCurrentPosition() {
        View centred = snapHelper.findSnapView(layoutManager);
        return centred == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(centred);
    }

    public void setCurrentPosition(int position) {
        if (dataSize > 0) {
            recyclerView.smoothScrollToPosition(((position % dataSize) + dataSize) % dataSize);
        }
    }

    /**
     * This is always CENTER here, while the library returns the gravity that was set.
     */
    public CarouselGravity getCarouselGravity() {
        return CarouselGravity.CENTER;
    }

    public CarouselType getCarouselType() {
        return carouselType;
    }

    public void setCarouselType(CarouselType type) {
        carouselType = type;
        adapter.notifyDataSetChanged();
    }

    public boolean getScaleOnScroll() {
        return scaleOnScroll;
    }

    public void setScaleOnScroll(boolean scale) {
        scaleOnScroll = scale;
        scaleItems();
    }

    public boolean getShowTopShadow() {
        return showTopShadow;
    }

    public void setShowTopShadow(boolean show) {
        showTopShadow = show;
    }

    public boolean getShowBottomShadow() {
        return showBottomShadow;
    }

    public void setShowBottomShadow(boolean show) {
        showBottomShadow = show;
    }

    public boolean getShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean show) {
        showIndicator = show;
    }

    public boolean getShowNavigationButtons() {
        return showNavigationButtons;
    }

    public void setShowNavigationButtons(boolean show) {
        showNavigationButtons = show;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    private CarouselItem itemAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    private void reportSettled() {
        CarouselOnScrollListener listener = onScrollListener;
        View centred = snapHelper.findSnapView(layoutManager);
        if (listener != null && centred != null) {
            int position = layoutManager.getPosition(centred);
            listener.onScrollStateChanged(recyclerView, position, layoutManager.findFirstVisibleItemPosition(), centred.getWidth(),
                    itemAt(position));
        }
    }

    private void scaleItems() {
        float centre = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
            float scale = scaleOnScroll ? 1f - 0.25f * Math.min(1f, distance / Math.max(1, child.getWidth())) : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Holder holder = new Holder(carouselListener.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent));
            if (carouselType == CarouselType.BLOCK) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CarouselItem item = data.get(position);
            carouselListener.onBindViewHolder(holder.binding, item, position);
            holder.itemView.setOnClickListener(v -> carouselListener.onClick(holder.getBindingAdapterPosition(), item));
            holder.itemView.setOnLongClickListener(v -> {
                carouselListener.onLongClick(holder.getBindingAdapterPosition(), item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // Nothing is shown until a listener is set, whereas the library falls back to its own
            // image item layout.
            return carouselListener == null ? 0 : data.size();
        }
    }
}
