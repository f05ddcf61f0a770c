package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;

public class ClusterWizardDialog extends CommonWizardDialog {
    public ClusterWizardDialog() {
        super();
        this.setSize("750px", "520px");
        this.setText(HBAConstants.getString("FCA_CLUSTER_WIZARD"));

    }

    /*
     * create a cluster.
     * Returns true if the wizard was shown.
     */
    public boolean createCluster() {

        CreateClusterWizardDialog createClusterWizardDialog = new CreateClusterWizardDialog(this);

        // showWizard is read straight after the constructor, so the sub-wizard must decide in its
        // constructor whether it can be shown. When it can't, it is never added and false is
        // returned.
        if (createClusterWizardDialog.showWizard) {
            add(createClusterWizardDialog);
            return true;
        }

        return false;
    }

    /*
     * destroy a cluster.
     * Returns true if the wizard was shown.
     */
    public boolean destroyCluster() {
        // Same pattern as createCluster. The sub-wizard is added only when its constructor set
        // showWizard.
        DestroyClusterWizardDialog destroyClusterWizardDialog = new DestroyClusterWizardDialog(this);

        if (destroyClusterWizardDialog.showWizard) {
            add(destroyClusterWizardDialog);
            return true;
        }

        return false;
    }

    /*
     * add a member to a cluster.
     * Returns true if the wizard was shown.
     */
    public boolean addClusterMember() {
        // Same pattern as createCluster. The sub-wizard is added only when its constructor set
        // showWizard.
        AddMemberToClusterWizardDialog addClusterMemberWizardDialog = new AddMemberToClusterWizardDialog(
                this);

        if (addClusterMemberWizardDialog.showWizard) {
            add(addClusterMemberWizardDialog);
            return true;
        }

        return false;
    }

    /*
     * remove a member from its cluster.
     * Returns true if the wizard was shown.
     */
    public boolean removeClusterMember() {
        // Same pattern as createCluster. The sub-wizard is added only when its constructor set
        // showWizard.
        RemoveMemberFromClusterWizardDialog removeClusterMemberWizardDialog = new RemoveMemberFromClusterWizardDialog(
                this);

        if (removeClusterMemberWizardDialog.showWizard) {
            add(removeClusterMemberWizardDialog);
            return true;
        }

        return false;
    }

}
