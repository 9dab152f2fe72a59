package com.telnetec.components.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.DocumentEmptyListItemBinding;
import com.telnetec.components.databinding.DocumentHeaderBinding;
import com.telnetec.components.databinding.DocumentListItemBinding;
import com.telnetec.components.databinding.DocumentSubCategoryListItemBinding;
import com.telnetec.utils.DateUtil;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

/**
 * Shows the flat documents list built by DocumentsFragment. Each row's type picks its layout: a
 * category header, a document type, a document, or a no-document row. Tapping a document row hands
 * the document's url to the row's DocumentClickedListener.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<BaseViewHolder<DocumentsFragment.DocumentsListData>> {

    /**
     * Told which document was tapped, by its url.
     */
    public interface DocumentClickedListener {
        void documentHasBeenClicked(String url);
    }

    private List<DocumentsFragment.DocumentsListData> dataList;

    public DocumentsAdapter(List<DocumentsFragment.DocumentsListData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public BaseViewHolder<DocumentsFragment.DocumentsListData> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case DocumentsFragment.DATA_TYPE_CATEGORY:
                return new CategoryViewHolder(DocumentHeaderBinding.inflate(inflater, parent, false));
            case DocumentsFragment.DATA_TYPE_SUB_CATEGORY:
                return new SubCategoryViewHolder(DocumentSubCategoryListItemBinding.inflate(inflater, parent, false));
            case DocumentsFragment.DATA_TYPE_DOCUMENT:
                return new DocumentViewHolder(DocumentListItemBinding.inflate(inflater, parent, false));
            default:
                return new NoDocumentViewHolder(DocumentEmptyListItemBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<DocumentsFragment.DocumentsListData> holder, int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }

    /**
     * Category header row showing the category name.
     */
    static class CategoryViewHolder extends BaseViewHolder<DocumentsFragment.DocumentsListData> {
        private final DocumentHeaderBinding binding;

        CategoryViewHolder(DocumentHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(DocumentsFragment.DocumentsListData data) {
            binding.header.setText(data.getName());
        }
    }

    /**
     * Document type row showing the type name.
     */
    static class SubCategoryViewHolder extends BaseViewHolder<DocumentsFragment.DocumentsListData> {
        private final DocumentSubCategoryListItemBinding binding;

        SubCategoryViewHolder(DocumentSubCategoryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(DocumentsFragment.DocumentsListData data) {
            binding.infoItem.setText(data.getName());
        }
    }

    /**
     * Document row: the document's name, and its date when it has one. A tap opens the document
     * through the row's listener.
     */
    static class DocumentViewHolder extends BaseViewHolder<DocumentsFragment.DocumentsListData> {
        private final DocumentListItemBinding binding;

        DocumentViewHolder(DocumentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(final DocumentsFragment.DocumentsListData data) {
            binding.title.setText(data.getName());
            if (data.getDocument().getDate() == null) {
                binding.infoItem.setVisibility(View.GONE);
            } else {
                binding.infoItem.setText(DateUtil.getDate(data.getDocument().getDate(), "MMM d, yyyy"));
                binding.infoItem.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.documentClickedListener.documentHasBeenClicked(data.getDocument().getUrl());
                }
            });
        }
    }

    /**
     * Row standing for a document the worker does not have; its icon and text come from the layout.
     */
    static class NoDocumentViewHolder extends BaseViewHolder<DocumentsFragment.DocumentsListData> {

        NoDocumentViewHolder(DocumentEmptyListItemBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void onBind(DocumentsFragment.DocumentsListData data) {
            // A no-document row carries no name or document, so nothing in it changes per row.
        }
    }
}
