/*
 * Collage template that extends Material with margin, colours, frame, background and four lists of
 * sticker and shape data. setImagePathList hands out chosen photos in order: first to the layers
 * parsed from layoutData, then to the SVG stickers, and getImageCountForSelect counts the slots in
 * the same way. The static helpers read the bundled tpl.json through Gson, group the templates by
 * photo count 1 to 7 in BaseApplication, and pick the first or a random template for a count.
 * EMPTY serves as the zero-photo fallback.
 */
package com.jaltezo.collage.model;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltezo.base.BaseApplication;
import com.jaltezo.utils.FileUtil;
import com.syvilor.LayoutUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Collage function data.
 */
public class Template extends Material{

    public boolean isDrag;
    /**
     * 留白间距 拼图样式有间距
     */
    public int margin;
    /**
     * 图片外围的相框的背景色 （是指最大的相框的背景色）
     */
    public int bgColor;
    /**
     * 相框的url 在使用处可能会为null 有些图层并不需要这个边框
     */
    public String frameUrl;

    /**
     * 整个图层的圆角弧度
     */
    public int round;

    public int width;

    public int height;

    public int imageCount;

    /**
     * 图层的背景 拼图需要
     */
    public String bgUrl;


    /**
     * 最后修改时间.
     */
    public long modifyTime;


    /**
     * 图片  Sticker.
     */
    public List<ImageStickerData> images;
    /**
     * 文字 Sticker.
     */
    public List<TextStickerData> texts;

    /**
     * 形状(携带图片) Sticker.
     */
    public List<ShapeData> shapes;

    /**
     * 裁减形状（s描边，背景图，背景色）
     */
    public List<SvgStickerData> svgs;



    /**
     * 最大支持的照片的张数
     */
    public static final int COLLAGE_MAX_IMAGE_COUNT = 10;
    /**
     * 最大支持的照片张数
     */
    public static final int SCRAPBOOK_MAX_IMAGE_COUNT = 9;

    /**
     * 模板数据json
     */
    public static Map<Integer, String> TEMPLATE_JSON_MAP;
    /**
     * Grey 120x160 layout that matches the width and height set on EMPTY.
     */
    public static final String EMPTY_LAYOUT_DATA = "<svg width=\"120\" height=\"160\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\"><rect style=\"fill:#cccccc;\" width=\"120\" height=\"160\" y=\"0\" x=\"0\"/></svg>";
    /**
     * 空模板 (照片个数==0)
     */
    public static final Template EMPTY = new Template();
    static {
        // EMPTY is a single shared instance returned directly by the lookup helpers, so any change
        // made to it is seen by every later caller.
        EMPTY.id = 0;
        EMPTY.margin = -1;
        EMPTY.width = 120;
        EMPTY.height = 160;
        EMPTY.layoutData = EMPTY_LAYOUT_DATA;
        EMPTY.bgUrl = "file:///android_asset/bg/all_img/p2_1__s1_.png";
    }

    /**
     * Copies only the fields listed here; name, url, isDrag, imageCount and modifyTime keep their
     * defaults. The four lists are shared references, so editing a sticker in the copy also
     * changes the original.
     */
    public Template copy() {
        Template copy = new Template();
        copy.id = id;
        copy.margin = margin;
        copy.width = width;
        copy.height = height;
        copy.layoutData = layoutData;
        copy.bgUrl = bgUrl;
        copy.bgColor = bgColor;
        copy.frameUrl = frameUrl;
        copy.iconUrl = iconUrl;
        copy.round = round;
        copy.shapes = shapes;
        copy.texts = texts;
        copy.images = images;
        copy.svgs= svgs;
        return copy;
    }



    public Set<String> getLayers() {
        return LayoutUtils.parseLayers(layoutData);
    }

    /**
     * Returns the first shape whose layer equals the argument, or null; layer must not be null.
     */
    public ShapeData getShapeData(String layer) {
        if (shapes != null) {
            for (ShapeData shapeData : shapes) {
                if (layer.equals(shapeData.layer)) {
                    return shapeData;
                }
            }
        }
        return null;
    }

    /**
     * Paths go to layers in the iteration order of getLayers, then to svgs after skipping the
     * layer count. With 3 layers, 2 svgs and 4 paths, the layers get paths 0 to 2, svg 0 gets path
     * 3 and svg 1 gets null. The shapes list is rebuilt only when there are layers: existing
     * ShapeData objects are reused and shapes for other layers are dropped.
     */
    public void setImagePathList(List<String> imagePathList) {
        if (imagePathList == null) {
            return;
        }
        int size = imagePathList.size();
        Set<String> layers = getLayers();
        int count = (layers == null) ? 0 : layers.size();
        if (count > 0) { //图层shape
            List<ShapeData> shapeDataList = new ArrayList<ShapeData>();
            int index = 0;
            Iterator<String> it = layers.iterator();
            while(it.hasNext()){
                String layer = it.next();
                ShapeData data = getShapeData(layer);
                if (data == null) {
                    data= new ShapeData();
                }
                data.layer = layer;
                if (size > index) {
                    data.imagePath = imagePathList.get(index);
                } else {
                    data.imagePath = null;
                }
                shapeDataList.add(data);
                index++;
            }
            shapes = shapeDataList;
        }

        // Offsetting by count keeps the SVG stickers from reusing photos already assigned to
        // layers.
        if (svgs != null) { //模板中镂空+贴纸
            int index = 0;

            while (index < svgs.size()) {
                SvgStickerData sticker = svgs.get(index);
                if (size > index + count) {
                    sticker.imagePath = imagePathList.get(index + count);
                } else {
                    sticker.imagePath = null;
                }
                index++;
            }
        }
    }


    public void addSvgSticker(SvgStickerData stickerData) {
        if (svgs == null) {
            svgs = new ArrayList<SvgStickerData>();
        }
        svgs.add(stickerData);
    }

    /**
     * 为每张图片添加一个矩形贴纸, 按三列依次排列
     */
    public void addSvgSticker(List<String> imagePathList) {
        if (imagePathList == null) {
            return;
        }
        int index = 0;
        for (String imagePath : imagePathList) {
            SvgStickerData stickerData = new SvgStickerData();
            stickerData.imagePath = imagePath;
            // Grid of thirds with 16 px inset: width 300 gives tiles 68 wide, index 4 lands at
            // row 1, column 1, left 100.
            int[] stickerSize = {width / 3 - 32, height / 3 - 32};
            // Integer division gives the row, and the remainder gives the column.
            int top = index / 3 * (height / 3);
            int left = width / 3 * (index % 3);
            stickerData.left = left + 16;
            stickerData.top = 16 + top;
            stickerData.right = stickerSize[0] + left + 16;
            stickerData.bottom = stickerSize[1] + top + 16;
            stickerData.margin = LayoutUtils.DEFAULT_MARGIN;
            stickerData.data = "<svg width=\"" + stickerSize[0] + "\" height=\"" + stickerSize[1]
                    + "\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:svg=\"http://www.w3.org/2000/svg\"><g id=\"bounds_l1\" display=\"none\"> <rect  fill=\"#FFFFFF\" stroke=\"#000000\" width=\""
                    + stickerSize[0] + "\" height=\"" + stickerSize[1]
                    + "\" /></g><g id=\"l1\"><rect style=\"fill:#cccccc;stroke:white;stroke-width:%;\" width=\""
                    + stickerSize[0] + "\" height=\"" + stickerSize[1] + "\" y=\"0\" x=\"0\"/></g></svg>";
            // 255 is fully opaque.
            stickerData.alpha = 255;
            addSvgSticker(stickerData);
            index++;
        }
    }

    /**
     * The add methods create their list on first use, so they work on templates parsed without
     * that list.
     */
    public void addShape(ShapeData shapeData) {
        if (shapes == null) {
            shapes = new ArrayList<ShapeData>();
        }
        shapes.add(shapeData);
    }

    public void addImageSticker(ImageStickerData stickerData) {
        if (images == null) {
            images = new ArrayList<ImageStickerData>();
        }
        images.add(stickerData);
    }

    public void addTextSticker(TextStickerData stickerData) {
        if (texts == null) {
            texts = new ArrayList<TextStickerData>();
        }
        texts.add(stickerData);
    }

    /**
     * 获取可供选择一共多少张图片
     * @return 获取可供选择的所有照片
     */
    public int getImageCountForSelect() {
        // Slot count, in the same order and total used by setImagePathList.
        Set<String> layers = LayoutUtils.parseLayers(layoutData);
        int count = (layers == null) ? 0 : layers.size();
        if (svgs != null) {
            count += svgs.size();
        }
        return count;
    }

    /**
     * Counts of zero or less return EMPTY; counts above 7 are clamped because the map holds keys 1
     * to 7 only.
     */
    public static Template getDefaultTemplate(Context context, int imageCount ) {

        Template tpl = EMPTY;
        if (imageCount <= 0) {
            return tpl;
        }

        if(imageCount > 7){
            imageCount = 7;
        }

        List<Template> list = BaseApplication.getInstance().materialTemplateMap.get(imageCount);
        if (list != null && !list.isEmpty()) {
            tpl = list.get(0);
        }
        return tpl;

    }

    public static Template getRandomTemplate(Context context, int imageCount) {
        Template tpl = EMPTY;
        if (imageCount <= 0) {
            return tpl;
        }

        if(imageCount > 7){
            imageCount = 7;
        }

        // Builds the map on first use; getDefaultTemplate has no such step and relies on it being
        // built already.
        if(BaseApplication.getInstance().materialTemplateMap == null){
            initTemplateData();
        }

        List<Template> list = BaseApplication.getInstance().materialTemplateMap.get(imageCount);
        if (list != null && !list.isEmpty()) {
            // Picks uniformly among the templates for this count.
            tpl = list.get(new Random().nextInt(list.size()));
        }
        return tpl;

    }

    /**
     * Reads the asset JSON, hands the parsed list to BaseApplication, then builds the
     * count-to-templates map from it; the order matters because getTemplateListForCount is called
     * after the list is stored.
     */
    public static void initTemplateData(){

        String json = FileUtil.readText(BaseApplication.getInstance(), Uri.parse("file://" + "/android_asset/json/tpl.json"));

        Gson gson = new Gson();
        // TypeToken keeps the generic MaterialList<Template> type, which Gson would otherwise lose
        // to erasure.
        Type type = new TypeToken<MaterialList<Template>>(){}.getType();
        MaterialList<Template> templateList = gson.fromJson(json, type);

        BaseApplication.getInstance().setMaterialListData(templateList);

        Map<Integer, List<Template>> templateMap = new HashMap<>();
        templateMap.put(1,BaseApplication.getInstance().getTemplateListForCount(1));
        templateMap.put(2,BaseApplication.getInstance().getTemplateListForCount(2));
        templateMap.put(3,BaseApplication.getInstance().getTemplateListForCount(3));
        templateMap.put(4,BaseApplication.getInstance().getTemplateListForCount(4));
        templateMap.put(5,BaseApplication.getInstance().getTemplateListForCount(5));
        templateMap.put(6,BaseApplication.getInstance().getTemplateListForCount(6));
        templateMap.put(7,BaseApplication.getInstance().getTemplateListForCount(7));
        BaseApplication.getInstance().setMaterialTemplateMap(templateMap);

    }

}
