/*
 * Feeds a ViewPager one ImageView per image path. Each page's view also serves as its key object,
 * and ContentClient fills it with the image.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * One page per image path, each loaded from the content server.
 */
public class ImageSliderAdapter extends PagerAdapter {
    private final List<String> urls;

    public ImageSliderAdapter(List<String> urls) {
        this.urls = urls;
    }

    public void attach(ViewPager viewPager) {
        viewPager.setAdapter(this);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so the key matches only by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        // CENTER_CROP fills the page and cuts off what overflows, rather than leaving empty bands.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image);
        // The image loads after the view is in the container, so the page shows blank until it
        // arrives.
        ContentClient.loadImage(image, urls.get(position));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
