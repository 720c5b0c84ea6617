package app.main.module.ui.antivirus.adapter;

import com.telvorix.wifi.adapter.VirusAdapter;
import com.telvorix.wifi.screen.antivirus.fragment.ListAppVirusFragment;

public class VirusItemListener implements VirusAdapter.VirusAdapterListener {

  public final ListAppVirusFragment fragment;

  public VirusItemListener(ListAppVirusFragment fragment) {
    this.fragment = fragment;
  }

}
