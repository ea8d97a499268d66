/*
 * Builds a view for browsing a OneDrive folder tree as a grid and acting on the files in it. The
 * constructor inflates the layout, loads the whole tree into root, splits the field value into a
 * drive id and a folder id, and calls updateGrid. updateGrid picks the starting folder and passes
 * it to addFolder. addFolder loads that folder's contents if needed, shows a parent entry, then
 * subfolders, then files, and sets a click listener that calls addFolder again for folders. For
 * files, the listener either toggles selection or downloads and opens them, depending on
 * selectFile.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampOneDrive;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampOneDrive;
import com.normetec.prismandroid.service.onedrive.OneDriveUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.ComposantOneDriveItemAdapter;
import com.normetec.prismandroid.vue.util.MyGridView;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFile;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveItem;
import com.tallevio.prismandroid.R;

import gls.outils.GLS;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

/**
 * Manager du composant onedrive
 */
public class ComposantOneDriveFolderManager extends ComposantManager {

	protected GridLayout grid;
	private String TAG = "ComposantOneDriveFolderManager";

	protected TextView titre;

	protected ChampOneDrive champ;

	// Arborescence complete onedrive dont la racine
	protected PrismOneDriveFolder root;

	// Determine l'action a faire lors du clic sur un fichier
	// vrai = selectionner le fichier, faux = telecharger le fichier
	protected Boolean selectFile = false;

	/**
	 * Steps inside the try only log their failures, so the title is still set before it. If the
	 * tree or the value cannot be read, the view is returned with an empty grid.
	 */
	public ComposantOneDriveFolderManager(ChampOneDrive champ,
			Context applicationContext, boolean modeEdition,
			ChampEvenementListAdapter afficheEvenementListAdapter,
			Boolean selectFile) {

		super(applicationContext, afficheEvenementListAdapter, modeEdition);
		this.champ = champ;
		this.selectFile = selectFile;

		// Recuperation du layout de base
		LayoutInflater inflater = (LayoutInflater) applicationContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantonedrive, null);
		titre = view.findViewById(R.id.titre);
		// The tag lets code that only holds the view get back to this manager.
		view.setTag(this);

		majLibelleTitre();

		try {
			// The cast throws if the field value is not a ValeurChampOneDrive; the catch below
			// then leaves the grid unfilled.
			ValeurChampOneDrive valeurChampOneDrive = (ValeurChampOneDrive) champ
					.getValeurChamp();

			// Récuperation de l'arborescence de onedrive
			root = OneDriveUtils.getInstance().getRoot(false);

			// Découpe de la valeur du champ
			String[] strPathOneDrive = OneDriveUtils.splitValueFrom(valeurChampOneDrive
					.getValeur());

			// Mise à jour du contenu de la grille
			updateGrid(strPathOneDrive[0], strPathOneDrive[1]);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Heights 2 and 3 act as multipliers of the base component height, and values of 20 or more
	 * are used as they are. Every other value, including 0, 1 and 4 to 19, falls back to twice the
	 * base. With a base of 50: 3 gives 150, 25 gives 25, and 5 gives 100.
	 */
	private int getHauteur() {
		if (champ.getHauteur() == 2 || champ.getHauteur() == 3) {
			return ConfigurationUI.instanceOf().getHauteurComposant()
					* champ.getHauteur();
		} else if (champ.getHauteur() >= 20) {
			return champ.getHauteur();
		} else {
			return ConfigurationUI.instanceOf().getHauteurComposant() * 2;
		}
	}

	// ************************************************* Surcharge pour droite
	// champ
	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		// The field counts as filled whenever its value is not empty according to GLS.estVide.
		return !GLS.estVide(champ.getValeur());
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

	/**
	 * Only folderId chooses the folder. If rechercheFolder finds nothing, addFolder fails on the
	 * null, the catch below logs it, and the grid keeps its previous content.
	 */
	protected void updateGrid(String driveId, String folderId) {
		Log.d(TAG, "Debug TN UpdateGrid");
		try {


			// Si le folderId est vide, on affiche la racine, sinon on recherche le folder
			if ("".equals(folderId)) {
				addFolder(root);
			} else {
				addFolder(OneDriveUtils.rechercheFolder(root, folderId));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ajoute l'adapter sur la liste du composant onedrive
	 * 
	 * @param folder
	 */
	protected void addFolder(PrismOneDriveFolder folder) {

		// Récupération des éléments du dossier actuellement affiché
		if (folder.getExpire() == 0) {
			// An expire of 0 means the folder's children still have to be fetched, one level deep.
			// The parent id is copied onto the fetched copy because the parent lookup below reads
			// it. If the fetch fails, the folder passed in is shown as it is.
			try {
				PrismOneDriveFolder folderCharge = OneDriveUtils.getInstance().getFolder(
						folder.getDriveId(), folder.getFolderId(), 1, false);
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
				// A parent entry is added only when this folder is neither the root (empty id) nor
				// the folder stored in the field value, so the user cannot go above it. It is
				// inserted first, so the LinkedHashMap shows it as the first cell. setType changes
				// the shared node in root, not a copy.
				liste.put(folder.getParentId(), parent);
			}
		}

		// Ajout des dossiers enfants
		for (PrismOneDriveFolder folderEnfant : folder.getFoldersMap().values()) {
			// The type set here on the shared tree nodes is what the click listener below uses to
			// tell folders from files. Insertion order fixes the grid order: parent, then folders,
			// then files.
			folderEnfant.setType (folder.TYPE_FOLDER);
		}
		liste.putAll(folder.getFoldersMap());

		// Ajout des fichiers
		liste.putAll(folder.getFilesMap());

		// Création de l'adapter à partir de la liste
		final ComposantOneDriveItemAdapter adapter = new ComposantOneDriveItemAdapter(context, liste);
		final MyGridView gridView = view.findViewById(R.id.layout_documents);

		// Ajout de l'adapter
		gridView.setAdapter(adapter);

		// Gestion de la hauteur du grid
		ViewGroup.LayoutParams mParams = gridView.getLayoutParams();
		// The row count is the item count divided by 3, rounded up: 7 items give 2 rows plus 1, so
		// 3 rows. These are then multiplied by 190, giving a height of 570.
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

		// The height is fixed at 190 per row; the measured cell does not change it.
		gridView.setLayoutParams(mParams);

		// Affectation du click sur une grille
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				// Récupératon de l'élément sélectionné
				PrismOneDriveItem item = (PrismOneDriveItem) gridView
						.getItemAtPosition(position);

				// A parent entry is a folder too, so navigating up reuses addFolder exactly like
				// navigating down.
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
					// In selection mode only the file's selected flag is flipped; the field value
					// is not changed here.
					if (selectFile) {
						// Si l'élement est un fichier et qu'il est en mode sélection, on le selectionne
						file.setSelected(!file.getSelected());
						Log.d(TAG, "DEBUG TN file : " + file.getFileName() );

					} else {
						// sinon on télécharge le fichier
						Thread t = new Thread(new Runnable() {
							public void run() {
								download(file);
							}
						});
						// The download runs on a new thread because it opens a network stream, and
						// Android does not allow network access on the main thread.
						t.start();
					}
				}

			}

		});
	}

	/**
	 * Download du fichier et ouverture avec la bonne application
	 */
	public void download(PrismOneDriveFile file) {

		// Writes the file into the download directory of external storage, then opens it with an
		// app that can view it. Errors are only logged, and no viewer is started.
		try {
			File dossierDownload = new File(Environment.getExternalStorageDirectory() + "/download/");
			File fichierLocal = new File(dossierDownload, file.getFileName());
			// Comparing canonical paths rejects names that would lead outside the download
			// directory. For example, "../x" resolves to the parent of that directory and is
			// refused.
			if (!fichierLocal.getCanonicalPath().startsWith(dossierDownload.getCanonicalPath() + File.separator)) {
				throw new IOException("Nom de fichier invalide : " + file.getFileName());
			}

			URL downloadUrl = new URL(file.getDownloadUrl());
			// Both streams are closed once the copy ends, whether it succeeds or fails.
			try (InputStream is = downloadUrl.openStream();
				 FileOutputStream fos = new FileOutputStream(fichierLocal)) {

				// write inputstream data to filesystem

				DataInputStream dis = new DataInputStream(is);
				byte[] buffer = new byte[1024];
				int length;
				// The stream is copied in 1024-byte chunks until read returns 0 or less.
				while ((length = dis.read(buffer)) > 0) {
					fos.write(buffer, 0, length);
				}
			}

			// Intent de lancement du fichier téléchargé
			Intent myIntent = new Intent();

			myIntent.setAction(Intent.ACTION_VIEW);

			// A FileProvider URI, together with the read-permission flag below, lets the viewing
			// app open the private file. FLAG_ACTIVITY_NEW_TASK is needed because context may not
			// be an Activity.
			Uri uri = FileProvider.getUriForFile(context, PrismUtils.PROVIDER, fichierLocal);

			String mime;

			// Récupération du type de fichier
			switch (OneDriveUtils.getInstance().determinerTypeFichier (file)) {
				case "PDF":
					mime = "application/pdf";
					break;
				case "IMAGE":
					mime = "image/*";
					break;
				case "DOC":
					mime = "text/plain";
					break;
				default:
					mime = "text/plain";
					break;
			}
			myIntent.setDataAndType(uri, mime);

			myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(myIntent);

		} catch (MalformedURLException mue) {
			Log.e("SYNC download", "malformed url error", mue);
		} catch (IOException ioe) {
			Log.e("SYNC download", "io error", ioe);
		} catch (SecurityException se) {
			Log.e("SYNC download", "security error", se);
		}

	}





}
