/*
 * Selection variant of the folder grid: it always starts at the tree root and keeps an ordered
 * list of chosen files. In selection mode, clicking a file calls toggle, which adds or removes it.
 * refreshListe then redraws the list of names below the grid and rewrites the field value from
 * that list, which the constructor first reads back from the stored field value. The parent
 * constructor already calls the overridden updateGrid and addFolder, before this class's fields are
 * initialised. Those methods must therefore not use valeurs, liste or
 * titreListeFichiers, which are only used by the click handlers and refreshListe later.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetec.prismandroid.model.evenements.champs.ChampOneDrive;
import com.normetec.prismandroid.service.onedrive.OneDriveUtils;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.ComposantOneDriveItemAdapter;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFile;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveItem;
import com.tallevio.prismandroid.R;

import gls.outils.GLS;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Manager du composant onedrive
 */
public class ComposantOneDriveFolderSelectFileManager extends ComposantOneDriveFolderManager {

    private String TAG = "ComposantOneDriveFolderSelectFileManager";

    /**
     * Keeps selected files in click order. contains and remove rely on PrismOneDriveFile equality.
     */
    protected List<PrismOneDriveFile> valeurs = new ArrayList<PrismOneDriveFile>();

    private LinearLayout liste;
    private TextView titreListeFichiers;

    /**
     * When this body runs, the grid has already been filled by the parent constructor. The files
     * already selected are read back from the field value ("name|url;name|url") before the closing
     * refreshListe call, which then writes the same value again.
     */
    public ComposantOneDriveFolderSelectFileManager(ChampOneDrive champ, Context context, boolean modeEdition, ChampEvenementListAdapter afficheEvenementListAdapter, Boolean selectFile) {
        super (champ, context, modeEdition, afficheEvenementListAdapter, selectFile);

        Log.d(TAG, "Debug TN ComposantOneDriveFolderSelectFileManager");

        // Mise à jour layout
        liste = view.findViewById(R.id.llayout_documents);
        liste.setVisibility(View.VISIBLE);
        titreListeFichiers = view.findViewById(R.id.titreFichiers);
        titreListeFichiers.setText("Liste des fichiers sélectionnés");
        titreListeFichiers.setVisibility(View.GONE);

        view.setTag(this);

        if (!GLS.estVide(champ.getValeur())) {
            for (String entree : champ.getValeur().split(";")) {
                String[] nomEtUrl = entree.split("\\|", 2);
                PrismOneDriveFile file = new PrismOneDriveFile();
                file.setFileName(nomEtUrl[0]);
                file.setDownloadUrl(nomEtUrl.length > 1 ? nomEtUrl[1] : "");
                file.setSelected(true);
                valeurs.add(file);
            }
        }

        refreshListe();
    }

    @Override
    protected void updateGrid(String driveId, String folderId) {
        Log.d(TAG, "Debug TN UpdateGrid");
        try {

            addFolder(root);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ajoute l'adapter sur la liste du composant onedrive
     *
     * @param folder
     */
    @Override
    protected void addFolder(PrismOneDriveFolder folder) {

        // Récupération des éléments du dossier actuellement affiché
        Log.d (TAG, "DEBUG TN addFolder");
        // Same lazy loading as the parent class: a folder with expire 0 has its children fetched,
        // and it keeps its parent id so the lookup below still works.
        if (folder.getExpire () == 0) {
            try {
                PrismOneDriveFolder folderCharge = OneDriveUtils.getInstance().getFolder(folder.getDriveId(), folder.getFolderId(), 1, false);
                folderCharge.setParentId(folder.getParentId());
                folder = folderCharge;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Création du map de dossier
        LinkedHashMap<String, PrismOneDriveItem> liste = new LinkedHashMap<>();

        // Ajout du dossier parent s'il ne s'agit pas de la racine
        if (!"".equals(folder.getFolderId())
                && (champ.getValeur() == null || !champ.getValeur().equals(OneDriveUtils.convertValueFrom(folder.getDriveId(),
                folder.getFolderId())))) {

            // Récupération du parent
            PrismOneDriveItem parent = OneDriveUtils.rechercheFolder(root, folder.getParentId());

            // On verifie que le parent n'est pas null
            if (parent == null) {
                Log.d(TAG, "PARENT NULL : " + folder.getDriveId() + " " + folder.getFolderId() + " " + folder.getFolderName());
            } else {

                // Ajout du dossier parent
                parent.setType (folder.TYPE_PARENT);
                // No parent entry is shown at the root or at the folder stored in the field value.
                // It is inserted first so it appears as the first cell.
                liste.put(folder.getParentId(), parent);
            }
        }

        // Ajout des dossiers enfants
        for (PrismOneDriveFolder folderEnfant : folder.getFoldersMap().values()) {
            folderEnfant.setType (folder.TYPE_FOLDER);
        }
        liste.putAll(folder.getFoldersMap());

        // Ajout des fichiers
        liste.putAll(folder.getFilesMap());

        // Création de l'adapter à partir de la liste
        final ComposantOneDriveItemAdapter adapter = new ComposantOneDriveItemAdapter(context, liste);
        // The same layout id is read here as a plain GridView.
        final GridView gridView = view.findViewById(R.id.layout_documents);

        // Ajout de l'adapter
        gridView.setAdapter(adapter);

        // Gestion de la hauteur du grid
        ViewGroup.LayoutParams mParams = gridView.getLayoutParams();
        // Rows are the item count divided by 3, rounded up: 4 items give 1 plus 1, so 2 rows,
        // which becomes 380 after the multiplication by 190.
        int taillegrille = liste.size() / 3;
        if (liste.size()%3!=0){
            taillegrille++;
        }
        mParams.height = taillegrille; // TODO mettre une hauteur adaptée au contenu
        View pView  = adapter.getView(0, null, gridView);

        // Calculate width and height fora child
        pView.measure(0, 0);
        // Hauteur fixe de 190 par ligne
        mParams.height *= 190;

        gridView.setLayoutParams(mParams);

        // Affectation du click sur une grille
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Récupératon de l'élément sélectionné
                PrismOneDriveItem item = (PrismOneDriveItem) gridView
                        .getItemAtPosition(position);

                if (item.getType() == item.TYPE_PARENT) {
                    PrismOneDriveFolder filleParent = (PrismOneDriveFolder) item;

                    // Si l'élement est le dossier parent, on met à jour la grille avec le nouveau folder parent
                    filleParent.setType (filleParent.TYPE_PARENT);
                    addFolder(filleParent);

                } else if (item.getType() == item.TYPE_FOLDER) {
                    PrismOneDriveFolder folderFille = (PrismOneDriveFolder) item;
                    // Si l'élement est un dossier fils, on met à jour la grille pour ce folder
                    addFolder(folderFille);

                } else {
                    PrismOneDriveFile file = (PrismOneDriveFile) item;
                    // In selection mode the click goes through toggle, which keeps the flag, the
                    // list and the field value in step.
                    if (selectFile) {
                        // Changement de selection
                        toggle(file);

                    } else {
                        // sinon on télécharge le fichier
                        Thread t = new Thread(new Runnable() {
                            public void run() {
                                download(file);
                            }
                        });
                        // The download runs off the main thread because it opens a network stream.
                        t.start();
                    }
                }

            }

        });
    }

    /**
     * Inverse la selectioon du fichier et/ou l'ajoute à la liste des fichiers selectionnés
     * @param file
     */
    private void toggle (PrismOneDriveFile file) {
        // A file already in the list is removed and unflagged; otherwise it is appended and
        // flagged. The result is always redrawn afterwards.
        if (valeurs.contains(file)) {
            valeurs.remove (file);
            file.setSelected (false);
        } else {
            valeurs.add(file);
            file.setSelected (true);
        }

        refreshListe ();
    }

    /**
     * Mise à jour du layout des fichiers selectionnes
     */
    private void refreshListe () {

        // The views are cleared and rebuilt from valeurs on every call, so the display always
        // matches the list.
        liste.removeAllViews();

        // Taille de la liste
        if (valeurs.size() > 0) {
            titreListeFichiers.setVisibility(View.VISIBLE);
        } else {
            titreListeFichiers.setVisibility(View.GONE);
        }

        // Ajouter la liste
        String valeur = "";
        // Each entry is the file name and the download URL joined by "|", and entries are
        // separated by ";". Two files a.pdf with URL u1 and b.png with URL u2 give
        // "a.pdf|u1;b.png|u2". An empty list gives "".
        for (PrismOneDriveFile file : valeurs) {
            final  TextView libelle = new TextView (context);
            libelle.setText (file.getFileName());
            libelle.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Large);

            libelle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is already in valeurs, so clicking its name removes it from the
                    // selection.
                    toggle(file);
                }
            });

            liste.addView(libelle);
            Log.d(TAG, "DEBUG TN file : " + file.getFileName());
            if (!"".equals(valeur)) {
                valeur += ";";
            }
            valeur += file.getFileName() + "|" + file.getDownloadUrl();
        }
        // The field value is replaced entirely on every refresh, never appended to.
        champ.setValeur(valeur);

        Log.d(TAG, "DEBUG TN listeFile : " + valeurs.size());
    }

}
