/*
 * Desktop main that reads every file in a fixed svg directory and turns each one into a
 * LayoutJsonItem holding its text and preview URL. It then serializes the root with Gson and
 * writes it to a fixed result path. The directory must exist, because listFiles returns null
 * otherwise.
 */
package com.jaltezo.collage.layoutjson;

import com.google.gson.Gson;
import com.jaltezo.collage.config.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class LayoutJsonExporter
{


    // 读取 svg 目录下的布局文件，生成布局 json 并写入结果文件
    public static void main(String[] args)
    {
        String svgPath = "F:/work/svg";

        File svgs = new File(svgPath);

        File[] files = svgs.listFiles();

        LayoutJsonRoot layoutRoot = new LayoutJsonRoot();
        layoutRoot.name = "test";
        layoutRoot.version = 0;
        layoutRoot.items = new ArrayList<>();


        for(int i=0;i<files.length;i++)
        {
            CharSequence svgContent = FileUtils.readText(files[i].getAbsolutePath(),"utf-8");

            LayoutJsonItem item = new LayoutJsonItem();
            item.layoutType = 0;
            item.locked = false;
            // id 为文件名（去掉扩展名和首字母）中的编号加 99900
            item.id = Integer.parseInt(files[i].getName().replaceAll("[.][^.]+$", "").substring(1)) + 99900;
            item.groupId = -1;
            item.svgContent = svgContent.toString();
            // Swaps the extension for .png; "a12.svg" gives the preview name "a12.png".
            item.previewUrl = "file:///android_asset/layout/"+files[i].getName().replaceAll("[.][^.]+$", ".png");



            layoutRoot.items.add(item);
        }

        File resultFile = new File("F:/json/result.json");

        Gson gson = new Gson();
        String json = gson.toJson(layoutRoot);

        FileUtils.writeText(resultFile.getAbsolutePath(),json,false);

        System.out.println("wancheng...");


    }
}
