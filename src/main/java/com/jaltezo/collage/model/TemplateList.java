/*
 * Page of templates with error text, title and previous and next page URLs.
 */
package com.jaltezo.collage.model;

import java.util.List;

public class TemplateList {
    public List<Template> items;
    public String errorMsg;
    public String preUrl;
    public String nextUrl;
    public String title;
}
