/*
 * Sticker picker with a horizontal category list and a horizontal material list, both loaded from
 * bundled JSON assets. Choosing a category points the material list at that category's URL.
 * Choosing a material builds an ImageSticker about 100 dp across on screen, centres it in the
 * collage view, and hands it to the host as the selected sticker. addStickerFromUrl reads
 * collageView, which onCreateView assigns, so stickers can be added only once the view exists.
 */
package com.jaltezo.collage.fragment;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.BaseCollageActivity;
import com.jaltezo.collage.adapter.CategoryAdapter;
import com.jaltezo.collage.adapter.base.MaterialListAdapter;
import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.view.CollageHost;
import com.jaltezo.collage.view.ImageSticker;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.MatrixUtils;

public class StickerFragment extends ToolbarFragment{

    /**
     * Public, static and mutable, so any change applies to every instance; it is read through
     * getStickerUrl.
     */
    public static String stickerUrl = "file:///android_asset/json/sticker_ax.json";
    public static String stickerCateUrl = "file:///android_asset/json/sticker_cate.json";
    CollageHost collageView;

    private RecyclerView cateList;
    private RecyclerView materialList;

    public String getStickerUrl(){
        return stickerUrl;
    }
    private void addStickerFromUrl(String url) {
        ImageSticker sticker = new ImageSticker(collageView);
        int cw = collageView.getWidth();
        int ch = collageView.getHeight();
        Matrix scaleMat = new Matrix();
        int tw;
        int th;

        // With a collage present, the sticker is sized in the collage's own coordinates, and the
        // collage matrix maps them onto the view; without one, the view size and an identity
        // matrix are used.
        if (collageView.getCollage() != null) {
            tw = collageView.getCollage().getWidth();
            th = collageView.getCollage().getHeight();
            scaleMat = collageView.getCollage().getMatrix();
        } else {
            th = ch;
            tw = cw;
        }
        Rect canvasRect = new Rect(0, 0, tw, th);
        // Dividing by the matrix's x scale keeps the on-screen size near 100 dp; for example, at 3
        // px per dp and scale 2, 300 px becomes 150 collage units.
        float ss = DisplayUtils.dpToPx(BaseApplication.getInstance(), 100);
        ss = ss / MatrixUtils.getScaleX(scaleMat);
        // The returned array is read below as width at index 0 and height at index 1.
        int[] sizes = sticker.setSource(url, (int) ss, (int) ss);

        // centre the sticker on the view, then map it back into collage coordinates
        float[] wr = {sizes[0], sizes[1]};
        // mapVectors applies scale and rotation but not translation, which gives the sticker's
        // size on screen.
        scaleMat.mapVectors(wr);
        // For example, a view 1080 px wide and a sticker 300 px wide give left = 390.
        float left = (cw - wr[0]) / 2;
        float top = (ch - wr[1]) / 2;
        Matrix inv = new Matrix();
        // If the matrix cannot be inverted, invert returns false and leaves inv as the identity,
        // so the rectangle stays in view coordinates.
        scaleMat.invert(inv);
        RectF stickerRect = new RectF(left, top, left + wr[0], top + wr[1]);
        inv.mapRect(stickerRect);

        // The sticker starts with an identity matrix of its own; canvasRect carries the collage
        // size and stickerRect carries the starting placement.
        sticker.init(new Matrix(), canvasRect, stickerRect);
        collageView.onStickerSelected(sticker);
    }
    public void addMaterialSticker(Material m) {
        addStickerFromUrl(m.url);
    }

    @Override
    public void goBack() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_sticker);
    }

    public String getCateUrl(){
        return stickerCateUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collageView = ((BaseCollageActivity) getActivity()).getCollageView();
        View root = inflater.inflate(R.layout.fragment_sticker, null);
        materialList = (RecyclerView) root.findViewById(R.id.material_list);
        cateList = (RecyclerView) root.findViewById(R.id.category_list);
        // The last argument is 0 here, whereas TemplateFragment passes the shape count minus one.
        CategoryAdapter cateAdapter = new CategoryAdapter(getActivity(), getCateUrl(), 0);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        cateList.setLayoutManager(mLayoutManager);

        cateList.setHasFixedSize(true);
        cateList.setAdapter(cateAdapter);
        MaterialListAdapter materialListAdapter = new MaterialListAdapter<Material>(getActivity(), getStickerUrl(), Material.class);
        LinearLayoutManager materialManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        materialList.setLayoutManager(materialManager);
        materialList.setHasFixedSize(true);
        materialList.setAdapter(materialListAdapter);
        // Both click listeners are attached before either list begins fetching its data.
        cateAdapter.setItemClickListener(new StickerCateClickListener(this, materialListAdapter, cateAdapter));
        materialListAdapter.setItemClickListener(new StickerClickListener(this, materialListAdapter));
        cateAdapter.fetchData();
        materialListAdapter.fetchData();

        return root;
    }
}
