/*
 * Opens a YES/NO confirmation dialog when a history row's delete button is tapped, wiring YES to
 * the confirm listener and NO to the cancel listener.
 */
package melronia.englishtamiltranslate;

class HistoryDeleteClickListener implements android.view.View.OnClickListener {

    final HistoryActivity.HistoryAdapter adapter;
    /**
     * Row index into the adapter's items, fixed when the listener is created; the confirm listener
     * reads it to find the entry to delete.
     */
    final int position;

    HistoryDeleteClickListener(HistoryActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {

        // Show alert to user for delete confirmation
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapter.context);
        builder.setTitle("Are you sure you want delete this?");
        builder.setIcon(R.drawable.trash3);
        builder.setPositiveButton("YES", new HistoryDeleteConfirmListener(this));
        builder.setNegativeButton("NO", new HistoryDeleteCancelListener(this));
        builder.show();

    }
}
