/*
 * Photo picker page. It first lists album folders loaded through the content resolver, and picking
 * a folder swaps that list for a grid of the folder's images. Taps toggle selection through the
 * shared PickImageManager, and selectedItems follows the manager's answer for images toggled here.
 * The host's submit button, reached through IBtnChangeHandler, is enabled while that set is
 * non-empty. Paths in the img_list argument are selected up front in onCreate, and the host
 * activity must implement IBtnChangeHandler, since onAttach casts the context to it.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 斗图键盘的相册选图：先列出相册文件夹，点进文件夹后点图片切换选中。选中状态记在
 * PickImageManager 里，和键盘其他页共用张数上限
 */
public class JGZSelectMorePicFragment extends UmengFragment {
    /**
     * Holds the images selected through this fragment and is updated after each toggle; as a
     * HashSet, it judges duplicates by the models' equals and hashCode.
     */
    private final HashSet<IPickEmotionModel> selectedItems = new HashSet<>();
    /**
     * Maps a folder name to its image paths, filled in onViewCreated.
     */
    private LinkedHashMap<String, ArrayList<String>> folders;
    /**
     * List backing the grid adapter; openFolder refills it in place so the adapter keeps the same
     * reference.
     */
    private final List<JGZImgModel> images = new ArrayList<>();
    /**
     * 为 null 时显示文件夹列表
     */
    private String currentFolder;
    private ListView folderList;
    private GridView gridView;
    private JGZBBSGridViewAdapter adapter;
    private PickImageManager pickImageManager;
    private IBtnChangeHandler btnChangeHandler;

    /**
     * 由宿主 Activity 实现，控制它的提交按钮
     */
    public interface IBtnChangeHandler {
        void setSubmitEnabled(boolean enabled);
    }

    public HashSet<IPickEmotionModel> getSelectedItems() {
        return selectedItems;
    }

    public boolean isRootLevel() {
        return currentFolder == null;
    }

    /**
     * 从文件夹的图片回到文件夹列表
     */
    public void navigateUp() {
        // Selections are kept; only the visible list changes.
        currentFolder = null;
        gridView.setVisibility(View.GONE);
        folderList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement IBtnChangeHandler.
        btnChangeHandler = (IBtnChangeHandler) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickImageManager = PickImageManager.getInstance(getActivity());
        // img_list 里的图算作已选
        ArrayList<String> paths = getArguments() == null ? null : getArguments().getStringArrayList("img_list");
        if (paths != null) {
            for (String path : paths) {
                JGZImgModel model = new JGZImgModel(path);
                // Toggles only when the image is not yet selected, since toggling a path already
                // chosen elsewhere would deselect it.
                if (!pickImageManager.isSelected(model)) {
                    pickImageManager.toggleModel(model);
                }
                // Checked again because the toggle can be refused at the shared limit, and only
                // accepted paths join selectedItems.
                if (pickImageManager.isSelected(model)) {
                    selectedItems.add(model);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_more_pic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        folders = SelectMorePicFragment.loadFolders(getActivity().getContentResolver());
        folderList = (ListView) view.findViewById(R.id.folder_list);
        folderList.setAdapter(SelectMorePicFragment.folderAdapter(getActivity(), folders));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns the clicked position into a folder name through the map's key order, which
                // relies on folderAdapter listing folders in that same order.
                openFolder(new ArrayList<>(folders.keySet()).get(position));
            }
        });
        gridView = (GridView) view.findViewById(R.id.gv);
        adapter = new JGZBBSGridViewAdapter(getActivity(), images, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 超过上限时 toggleModel 只提示，选中状态不变
                JGZImgModel model = ((JGZBBSGridViewAdapter.ViewHolder) v.getTag()).image;
                pickImageManager.toggleModel(model);
                if (pickImageManager.isSelected(model)) {
                    selectedItems.add(model);
                } else {
                    selectedItems.remove(model);
                }
                // Redraws the grid so the tapped cell shows its new state.
                adapter.notifyDataSetChanged();
                // Submit is enabled only while this fragment holds at least one selected image.
                btnChangeHandler.setSubmitEnabled(!selectedItems.isEmpty());
            }
        });
        gridView.setAdapter(adapter);
        // Sets the first submit state from the img_list preselection.
        btnChangeHandler.setSubmitEnabled(!selectedItems.isEmpty());
    }

    private void openFolder(String folder) {
        currentFolder = folder;
        // Drops the previous folder's images before loading the new folder's images.
        images.clear();
        for (String path : folders.get(folder)) {
            images.add(new JGZImgModel(path));
        }
        adapter.notifyDataSetChanged();
        folderList.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }
}
