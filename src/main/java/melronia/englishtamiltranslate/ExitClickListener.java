/*
 * Ends the app on click: it finishes the main activity and then terminates the whole process with
 * exit status 0.
 */
package melronia.englishtamiltranslate;

class ExitClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.finish();
        System.exit(0);
    }
}
