/*
 * Data holder with Lombok accessors for one detail image: its URL, width, height and a list of
 * hot-area strings.
 */
package com.daltalor.app.core.bean;

import io.realm.RealmList;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DetailPics {

    private String img;

    private int width;

    private int height;

    private RealmList<String> hotAreaList;

    /**
     * Written by hand, so Lombok skips this getter; it exposes the RealmList as a plain List,
     * while the generated setter still takes a RealmList.
     */
    public List<String> getHotAreaList() {
        return hotAreaList;
    }
}
