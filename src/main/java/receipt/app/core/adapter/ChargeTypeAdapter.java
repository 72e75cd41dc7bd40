package receipt.app.core.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.model.data.ChargeTypeModel;

/**
 * The charge types of the payment screen, one cell each; the selected one is marked.
 */
public class ChargeTypeAdapter extends BaseQuickAdapter<ChargeTypeModel, BaseViewHolder> {

    public ChargeTypeAdapter() {
        super(R.layout.item_charge_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeTypeModel item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_desc, item.getDesc());
        helper.itemView.setSelected(item.isSelected());
    }

    /**
     * Unmarks the item at previous (none when -1) and marks the one at selected.
     */
    public void updateSelection(int previous, int selected) {
        if (previous >= 0) {
            getData().get(previous).setSelected(false);
            notifyItemChanged(previous);
        }
        getData().get(selected).setSelected(true);
        notifyItemChanged(selected);
    }
}
