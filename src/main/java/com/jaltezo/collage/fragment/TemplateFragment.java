/*
 * Template picker for the main collage editor, with a category list and a template list, both
 * loaded from bundled JSON. onCreateView settles a shape count from the current collage,
 * defaulting to 3 when there is none and capping it at 7. It then loads the template file for that
 * count and passes the count minus one to the category adapter. Category taps repoint the template
 * list, and template taps apply a template to collageView. Both listeners read the package fields
 * cateAdapter, templateAdapter and collageView, which exist only after onCreateView.
 */
package com.jaltezo.collage.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.activity.MainActivity;
import com.jaltezo.collage.adapter.CategoryAdapter;
import com.jaltezo.collage.adapter.base.MaterialListAdapter;
import com.jaltezo.collage.model.Template;
import com.jaltezo.collage.view.CollageEditView;

public class TemplateFragment extends ToolbarFragment {
    public static final String TAG = "TemplateFragment";
    /**
     * N is replaced by the shape count, so a count of 4 selects tpl_4.json.
     */
    public static String templateUrl = "file:///android_asset/json/tpl_N.json";
    public static String templateCateUrl = "file:///android_asset/json/tpl_cate.json";
    CollageEditView collageView;

    CategoryAdapter cateAdapter;
    MaterialListAdapter<Template> templateAdapter;

    /**
     * Capped at 7 but given no lower bound, so a collage reporting 0 shapes would select
     * tpl_0.json and pass -1 to the category adapter.
     */
    private int shapeCount;

    public String getCateUrl() {
        return templateCateUrl;
    }
    public String getTemplateUrl(int count) {
        // replaceFirst treats "N" as a regular expression that matches the letter literally, and
        // only the first occurrence is replaced.
        return templateUrl.replaceFirst("N", count + "");
    }

    @Override
    public void goBack() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStack();
    }

    @Override
    public String getTitle() {
        return getString(R.string.toolbar_template);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other fragments, this one needs a MainActivity and its CollageEditView; the
        // cast fails under any other activity.
        collageView = ((MainActivity) getActivity()).getCollageEditView();
        View root = inflater.inflate(R.layout.fragment_template, null);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.imageTemplatesListView);
        RecyclerView cateRecyclerView = (RecyclerView) root.findViewById(R.id.cateListView);

        if (collageView.getCollage() != null) {
            shapeCount = collageView.getCollage().getShapeCount();
        } else {
            // With no collage, the default of 3 loads tpl_3.json and passes 2 to the category
            // adapter.
            shapeCount = 3;
        }
        // at most 7
        if (shapeCount < 7) {
        } else {
            // For example, a collage with 9 shapes is treated as 7, so tpl_7.json is loaded.
            shapeCount = 7;
        }

        // The category adapter receives the shape count minus one, so 3 shapes gives 2.
        cateAdapter = new CategoryAdapter(getActivity(), getCateUrl(), shapeCount - 1);
        LinearLayoutManager cateManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        cateRecyclerView.setLayoutManager(cateManager);
        cateRecyclerView.setHasFixedSize(true);
        cateRecyclerView.setAdapter(cateAdapter);

        // The template list starts from the file for the current shape count.
        templateAdapter = new MaterialListAdapter<Template>(getActivity(), getTemplateUrl(shapeCount), Template.class);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(templateAdapter);
        // The listeners read the fields assigned above, so they are installed only after both
        // adapters exist.
        cateAdapter.setItemClickListener(new TemplateCateClickListener(this));
        templateAdapter.setItemClickListener(new TemplateClickListener(this));
        cateAdapter.fetchData();
        templateAdapter.fetchData();

        return root;
    }
}
