/*
 * Shows a two-level browser of Layer1Obj subgroups. A tap on a subgroup lists its Layer2Obj
 * entries, and a tap on an entry reads the XML asset at its story path and shows it in a scrolling
 * text view. The subgroup field holds the level, with null meaning the top list. onBackEvent steps
 * back one level. After a story opens, the host activity, which must implement IAdView, is asked
 * to show an ad.
 */
package com.sm;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.*;
import android.widget.*;

import androidhive.info.materialdesign.model.NavDrawerItem;
import androidhive.info.materialdesign.utility.FragmentParent;

import com.ui.IAdView;
import com.xml.Layer1Obj;

import org.w3c.dom.Element;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class SMItemSelection extends NavDrawerItem implements FragmentParent, AdapterView.OnItemClickListener {
    private ArrayList<Layer1Obj> subgroups;
    private Layer1Obj subgroup;
    private ListView list;
    private TextView story;

    public SMItemSelection(Context context, boolean showIcon, String title, int icon, int textSize, int textColor, ArrayList<Layer1Obj> subgroups) {
        super(showIcon, title, icon, textSize, textColor);
        this.subgroups = subgroups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and the story overlap in one frame at indices 0 and 1; showList and onItemClick
        // keep exactly one of them visible.
        FrameLayout view = new FrameLayout(getActivity());
        list = new ListView(getActivity());
        list.setOnItemClickListener(this);
        view.addView(list);
        story = new TextView(getActivity());
        story.setPadding(48, 48, 48, 48);
        story.setMovementMethod(new ScrollingMovementMethod());
        view.addView(story);
        showList(subgroups);
        return view;
    }

    private void showList(ArrayList<?> items) {
        // Each row shows its item's toString, which is the item's name.
        list.setAdapter(new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, items.toArray()));
        list.setVisibility(View.VISIBLE);
        story.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // At the top level the position indexes subgroups; below it, the chosen subgroup's
        // entries.
        if (subgroup == null) {
            subgroup = subgroups.get(position);
            showList(subgroup.getLayer2Objs());
            return;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getActivity().getAssets()
                    .open(subgroup.getLayer2Objs().get(position).getStoryPath())).getDocumentElement();
            // The root's title attribute and its text are joined by two line breaks.
            story.setText(root.getAttribute("title") + "\n\n" + root.getTextContent());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        list.setVisibility(View.GONE);
        story.setVisibility(View.VISIBLE);
        ((IAdView) getActivity()).show();
    }

    @Override
    public void onBackEvent() {
        if (story.isShown()) {
            showList(subgroup.getLayer2Objs());
        } else if (subgroup != null) {
            subgroup = null;
            showList(subgroups);
        }
    }
}
