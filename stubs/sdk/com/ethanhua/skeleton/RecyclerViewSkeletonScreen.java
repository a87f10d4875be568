// Stand-in for Skeleton's RecyclerViewSkeletonScreen: shows count copies of a layout, each under io.supercharge's ShimmerLayout, in place of the real adapter until hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final Builder builder;

    RecyclerViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        builder.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(builder.layout, parent, false);
                if (builder.shimmer) {
                    ShimmerLayout shimmer = new ShimmerLayout(parent.getContext());
                    shimmer.setShimmerColor(ContextCompat.getColor(parent.getContext(), builder.color));
                    shimmer.setShimmerAnimationDuration(builder.duration);
                    shimmer.setLayoutParams(item.getLayoutParams());
                    shimmer.addView(item);
                    item = shimmer;
                }
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder.itemView instanceof ShimmerLayout) ((ShimmerLayout) holder.itemView).startShimmerAnimation();
            }

            @Override
            public int getItemCount() {
                return builder.count;
            }
        });
        builder.recyclerView.suppressLayout(builder.frozen);
    }

    @Override
    public void hide() {
        builder.recyclerView.suppressLayout(false);
        builder.recyclerView.setAdapter(builder.adapter);
    }

    /**
     * Unlike the library's builder, there is no angle() setting, so each shimmer keeps
     * ShimmerLayout's own default angle.
     */
    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        private int layout;
        private boolean shimmer = true;
        private boolean frozen = true;
        private int duration = 1000;
        /**
         * Defaults to the framework white here, whereas the library's builder defaults to its own
         * shimmer colour resource.
         */
        private int color = android.R.color.white;
        private int count = 10;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int colorRes) {
            color = colorRes;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
