package symelin.localisation;

import android.util.Log;

import symelin.Enregistrement;
import symelin.ICouche;
import symelin.IFichierDon;
import symelin.LiensCD;
import symelin.android.CartoInfo;
import symelin.donctr.CoucheSql;
import symelin.donctr.FichierDonContSql;
import symelin.donctr.FichierDonContSqlite;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;

import commun.UnPoint;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

public class LocalisationTempsReel {

	public static final String SENS_PR_INCONNU = "(?)";
	private static LocalisationTempsReel localisaitonTempsReel;
	private static final String LOGCAT_TAG = "LocalisationTempsReel";
	private static final int DISTANCE_ENTRE_POSITION = 20;
	LocalisantPr prCourant;
	LocalisantPr prPrecedent;
	private List<ZoneSensible> zonesOmbres;
	private ZoneSensibleAProximite zonesSensiblesProches;
	private Position dernierePosition = null;
	private double distanceDernierePosition;
	private boolean memePosition;
	private String commune;
	private String pr;
	private String abscisse;
	private String axe;
	private List<ICouche> couchesLocalisation;
	private ICouche coucheZoneCommune;
	private int sensPr = ConstantesPrismCommun.SENS_INDEFINI;
	private int sensPRPrecedent;
	private boolean forceSynchronisation;
	private int compteurPosition;

	protected LocalisationTempsReel(String nomCouche) {
		List<String> nomsCouches = new ArrayList<>();
		nomsCouches.add(nomCouche);
		init(nomsCouches);
	}

	protected LocalisationTempsReel(List<String> nomsCouches) {
		super();
		init(nomsCouches);
	}

	/**
	 * In the newer map format, every localisation layer reads the "class2" table whatever name is
	 * passed in, while the older format uses the given layer name.
	 */
	protected void init(List<String> nomsCouches) {
		List<String> invisibles = new Vector<>();
		// On ajoute la clé unique comme invisible
		invisibles.add("id");
		invisibles.add("Geometry");
		File file = MetierLocalisation.getDatabaseName(CartoInfo.VECTORIELLE, "_v" + PrismUtils.getCartoVectorielleVersion());
		coucheZoneCommune = new CoucheSql("zonecommune");
		LiensCD lCD = null;
		if (PrismUtils.estAncienneCarto()) {
			FichierDonContSql don = new FichierDonContSql(file, "zonecommune", PrismUtils.getEpsg(), "PK_UID", invisibles);
			lCD = new LiensCD(don, don, null);
		} else {
			FichierDonContSqlite don = new FichierDonContSqlite(PrismUtils.getPrismContext(), file, "zonecommune", PrismUtils.getEpsg(), "PK_UID", invisibles);
			don.setGeometryType('s');
			lCD = new LiensCD(don, don, null);
		}
		coucheZoneCommune.seLiens(lCD);

		couchesLocalisation = new ArrayList<>();

		for (String laCouche : nomsCouches) {
			ICouche couche = new CoucheSql(laCouche);
			lCD = null;
			if (PrismUtils.estAncienneCarto()) {
				FichierDonContSql don = new FichierDonContSql(file, laCouche, PrismUtils.getEpsg(), "PK_UID", invisibles);
				lCD = new LiensCD(don, don, null);
			} else {
				FichierDonContSqlite don = new FichierDonContSqlite(PrismUtils.getPrismContext(), file, "class2", PrismUtils.getEpsg(), "PK_UID", invisibles);
				lCD = new LiensCD(don, don, null);
			}
			couche.seLiens(lCD);
			couchesLocalisation.add(couche);
		}
		forceSynchronisation = PrismUtils.estForceSynchronisationActivee();

		Log.d(LOGCAT_TAG, "Force synchronisation localisation " + forceSynchronisation);
		
		compteurPosition = 0;

		commune = "";
		pr = "";
		abscisse = "";
		axe = "";
		prCourant = null;
		prPrecedent = null;
		sensPRPrecedent = ConstantesPrismCommun.SENS_INDEFINI;
		zonesSensiblesProches = null;
	}

	/**
	 * Builds "commune - axe - PR+abscisse (sens)", skipping empty parts. If all parts are empty,
	 * the default label is returned instead.
	 */
	public String getLibelleLocalisation(String libelleParDefaut) {
		StringBuffer buf = new StringBuffer();

		if (!MetierCommun.estVide(getCommune())) {
			buf.append(getCommune());
		}
		if (!MetierCommun.estVide(getAxe())) {
			if (buf.length() > 0) {
				buf.append(" - ");
			}
			buf.append(getAxe());
		}
		if (!MetierCommun.estVide(getInfoPr())) {
			if (buf.length() > 0) {
				buf.append(" - ");
			}
			buf.append(getInfoPr());
			buf.append(" " + getSensPr());
		}
		if (buf.length() == 0) {
			buf.append(libelleParDefaut);
		}
		return buf.toString();
	}

	/**
	 * Lazily created and not synchronised; the layer list is read from configuration only on the
	 * first call.
	 */
	public static LocalisationTempsReel getInstance() {
		if (localisaitonTempsReel == null) {
			// On créé l'instance de LocalisationTempsReel avec la liste des couches de localisation
			localisaitonTempsReel = new LocalisationTempsReel(ConfigurationControleurFactory.getInstance().getCoucheLocalisationTempsReel());
		}
		return localisaitonTempsReel;
	}

	/**
	 * Indique si la position est suffisamment éloignée de la dernière position traitée
	 * 
	 * @param position
	 *            nouvelle position
	 */
	public boolean estDistanceDernierePositionAcceptable(Position position) {
		return estDistanceDernierePositionAcceptable(position, DISTANCE_ENTRE_POSITION);
	}

	/**
	 * Indique si la position est éloignée de plus de distanceMinimum mètres de la dernière position traitée
	 * 
	 * @param position
	 *            nouvelle position
	 */
	public boolean estDistanceDernierePositionAcceptable(Position position, int distanceMinimum) {
		// A null position is never acceptable. The first position, when there is no previous one,
		// always is. After that, the position must differ and be strictly farther than
		// distanceMinimum.
		if (position != null && (dernierePosition == null || !position.equals(dernierePosition) && AndroidUtils.distance2(position, dernierePosition) > distanceMinimum)) {
			return true;
		}
		return false;
	}

	public boolean estMemePosition() {
		return memePosition;
	}

	public double getDistanceDernierePosition() {
		return distanceDernierePosition;
	}

	/**
	 * Mise à jour de la localisation (toutes les informations de la position)
	 * 
	 * @param location
	 *            nouvelle position rattachée à la couche class2
	 */
	public void miseAJourLocalisation(Position location) {
		miseAJourLocalisation(location, true, DISTANCE_ENTRE_POSITION);
	}

	/**
	 * Mise à jour de la localisation (toutes les informations de la position)
	 * 
	 * @param location
	 *            nouvelle position rattachée à la couche class2
	 */
	public void miseAJourLocalisation(Position location, boolean zoneCommun, int distanceMinimum) {
		Calendar calendar = GregorianCalendar.getInstance();
		long startMillis = calendar.getTimeInMillis();
		ICouche couche = null;
		if (location != null) {
			if (dernierePosition != null) {
				distanceDernierePosition = AndroidUtils.distance2(location, dernierePosition);
				memePosition = location.equals(dernierePosition);
			} else {
				// The first fix has no reference point, so the maximum distance makes it always
				// pass the threshold.
				distanceDernierePosition = Double.MAX_VALUE;
				memePosition = false;
			}
			// On ne recherche les informations de localisation que pour une nouvelle position éloignée de plus de distanceMinimum mètres de la dernière demandée
			if (memePosition || distanceDernierePosition <= distanceMinimum) {
				return;
			}

			Log.d(LOGCAT_TAG, "miseAJourLocalisation : " + location.getX() + " / " + location.getY());

			// On crée un UnPoint d'après le X,Y sans tenir compte du référentiel (latitude / longitude)
			UnPoint unPointTmp = new UnPoint(location.getX(), location.getY());
			UnPoint unPointUTM = unPointTmp.toUTM(PrismUtils.getZoneUTM());
			// The position is stored only after the threshold check, so skipped fixes do not move
			// the reference point; small moves therefore add up until they exceed the minimum.
			dernierePosition = location;
			// 1. La commune
			if (zoneCommun) {
				// The commune search uses a 1.0 tolerance, which is much tighter than the 100.0
				// used for the road layers.
				int[] indices = coucheZoneCommune.getCont().getAllNumEntXYPlusProche(unPointUTM.x, unPointUTM.y, 1.0);
				if (indices != null && indices.length > 0) {
					Enregistrement enregistrement = coucheZoneCommune.getDon().getEnreg(indices[0]);
					if (enregistrement != null) {
						commune = enregistrement.getValeur(0);
					} else {
						commune = "";
					}
				} else {
					commune = "";
				}
			} else {
				commune = "";
			}
			// 2. Axe et PR
			// on recherche l'axe et la pr / distance localisation dans une liste de couches afin de récupérer la plus proche
			int[] indices = null;

			// With a single layer the nearest-record lookup is used directly. An empty layer list
			// throws an exception here.
			if (couchesLocalisation.size() > 1) {
				double BestDist = Double.MAX_VALUE;
				Vector<Integer> resultat = new Vector<Integer>();
				Vector<Double> distances = new Vector<Double>();
				for (ICouche laCouche : couchesLocalisation) {
					Object[] numerosEtDistances = laCouche.getCont().getAllNumEntXYAndDistance(unPointUTM.x, unPointUTM.y, 100.0);
					// Result slot 0 holds the record numbers and slot 1 the matching distances.
					// Only the first entry of each is compared, so each layer's nearest match is
					// taken to be first.
					if (numerosEtDistances != null && numerosEtDistances[1] != null) {
						distances = (Vector<Double>) numerosEtDistances[1];
						// A strict comparison means that on equal distances the first layer in the
						// list wins.
						if (distances != null && !distances.isEmpty() && BestDist > distances.get(0)) {
							BestDist = distances.get(0);
							resultat = (Vector<Integer>) numerosEtDistances[0];
							couche = laCouche;
							indices = new int[] { resultat.get(0) };
						}
					}
				}
			} else {
				indices = couchesLocalisation.get(0).getCont().getAllNumEntXYPlusProche(unPointUTM.x, unPointUTM.y, 100.0);
				couche = couchesLocalisation.get(0);
			}

			// couche is non-null here: the single-layer path always sets it, and the multi-layer
			// path sets it together with indices.
			if (indices != null && indices.length > 0) {
				Log.d(LOGCAT_TAG, "couche: " + couche.getNom() + " -- indiceClass2 : " + (indices != null ? indices.length : -1));
				Enregistrement enregistrement = couche.getDon().getEnreg(indices[0]);
				axe = enregistrement.getValeur(1);
				// On récupère l'axe de la couche class2 si la couche class2 ne contient pas le n° de route
				if ("".equals(axe)) {
					// C'est la couche class2
					if (enregistrement.getValeurs().length > 13) {
						axe = enregistrement.getValeur(12);
					}
				}
				pr = null;
				abscisse = "";
				// PR
				if (enregistrement.getValeurs().length > 14) {
					pr = enregistrement.getValeur(13);
				}

				// A PR of "-1" or an empty PR means the segment has no usable PR, so no abscissa
				// is computed.
				if (pr == null || pr.equals("-1") || pr.equals("")) {
					pr = "";
					abscisse = "";
				} else {
					IFichierDon don = couche.getDon();
					double distancePlo = 0;
					// The distance call depends on the storage type chosen in init; any other
					// IFichierDon implementation would fail the cast in the else branch.
					if (don instanceof FichierDonContSqlite) {
						distancePlo = ((FichierDonContSqlite) don).distanceDeutTroncon(enregistrement.getNum(), unPointUTM.x, unPointUTM.y);
					} else {
						distancePlo = ((FichierDonContSql) don).distanceDeutTroncon(enregistrement.getNum(), unPointUTM.x, unPointUTM.y);
					}
					// On récupère la liste des PR de la class2
					String prsString = enregistrement.getValeur(6);
					if (prsString.equals("")) {
						// On est sans PR
						pr = enregistrement.getValeur(13);
						if (pr.equals("-1") || pr.equals("")) {
							abscisse = "";
						} else {
							// Without a PR list, the abscissa is the distance from the start of
							// the segment plus the start offset in field 14. Example: 120 m along
							// with offset 80 gives "200". The cast truncates toward zero.
							abscisse = "" + (int) (distancePlo + Double.parseDouble(enregistrement.getValeur(14)));
						}
					} else {
						String prS[] = prsString.split(";");
						String[] distancesAvantPr = enregistrement.getValeur(7).split(";");
						String prTrouve = null;
						double distAvantMin = -1;
						double distAvant;
						for (int i = 0; i < distancesAvantPr.length; i++) {
							// Only PR entries whose label has no "+" are candidates; prS and the
							// distances list are read by the same index, so field 6 must hold at
							// least as many entries as field 7.
							if (!prS[i].contains("+")) {
								distAvant = Double.valueOf(distancesAvantPr[i]);
								// Keeps the PR with the largest distance still strictly below the
								// point. Example: distances 0;350;900 and a point 600 m from the
								// start keeps the PR at 350, so the abscissa below is 600-350 =
								// 250.
								if (distancePlo > distAvant && distAvant > distAvantMin) {
									prTrouve = prS[i];
									distAvantMin = distAvant;
								}
							}
						}
						// No PR lies before the point, so the segment's start PR (field 13) and
						// its offset (field 14) are used, as in the case without a PR list.
						if (prTrouve == null) {
							// TODO pour le moment on ne prend pas en compte la borne (-1+299)
							pr = enregistrement.getValeur(13);
							abscisse = "" + Double.valueOf(distancePlo + Double.parseDouble(enregistrement.getValeur(14))).intValue();
						} else {
							pr = prTrouve;
							abscisse = "" + Double.valueOf(distancePlo - distAvantMin).intValue();
						}
					}
				}
			} else {
				axe = "";
				pr = "";
				abscisse = "";
			}

			// The previous PR and direction are kept before they are overwritten, for
			// forceSynchonisation and the direction computation.
			prPrecedent = prCourant;
			sensPRPrecedent = sensPr;

			prCourant = new LocalisantPr(pr);
			if (abscisse != null && !abscisse.equals("")) {
				prCourant.setDistancePr(abscisse);
			}
			prCourant.setRoute(axe);

			// On détermine le sens de circulation par rapport à la localisation précédente sur le même axe
			if (prPrecedent != null && !GLS.estVide(prCourant.getRoute()) && GLS.egal(prPrecedent.getRoute(), prCourant.getRoute())) {
				if (prCourant.estApres(prPrecedent)) {
					sensPr = ConstantesPrismCommun.SENS_POSITIF;
				} else {
					sensPr = ConstantesPrismCommun.SENS_NEGATIF;
				}
			} else {
				sensPr = ConstantesPrismCommun.SENS_INDEFINI;
			}

			calendar = GregorianCalendar.getInstance();
			long endMillis = calendar.getTimeInMillis();
			long executionTime = endMillis - startMillis;
			Log.d(LOGCAT_TAG, "miseAJourLocalisation exec time: " + executionTime);
		} else {
			// A null location leaves the localisation fields and the stored position unchanged,
			// and only resets the distance and same-position indicators.
			distanceDernierePosition = Double.MAX_VALUE;
			memePosition = false;
		}
	}

	/**
	 * Calcul du PR et de l'abscisse en tenant compte du sens du tronçon
	 */
	private void determinePloDirection(UnPoint unPointUTM, ICouche couche, Enregistrement enregistrement) {
		double distancePlo = ((FichierDonContSql) couche.getDon()).distanceDeutTroncon(enregistrement.getNum(), unPointUTM.x, unPointUTM.y);

		Log.d(LOGCAT_TAG, "[miseAJourLocalisation]distance début troncon:" + distancePlo);
		// On récupère la liste des PR de la class2
		String prsString = enregistrement.getValeur(6);
		if (prsString.equals("")) {
			// On calcule le sens
			Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sans PR");
			if (enregistrement.getValeur(10).equals("2")) {
				distancePlo = Double.valueOf(enregistrement.getValeur(4)) - distancePlo;
			}

			// On détermine le sens du troncon: (PR et abscisse du début doivent être inférieur à ceux de la fin)
			boolean sensCroissant = false;
			int prDebut = Integer.parseInt(enregistrement.getValeur(13));
			double PrDebutAbs = Double.parseDouble(enregistrement.getValeur(14));

			int prFin = Integer.parseInt(enregistrement.getValeur(15));
			double PrFinAbs = Double.parseDouble(enregistrement.getValeur(16));

			// The segment is increasing when the start PR (13) is below the end PR (15), or when
			// they are equal and the start offset (14) is below the end offset (16).
			if (prDebut < prFin || prDebut == prFin && PrDebutAbs < PrFinAbs) {
				sensCroissant = true;
			}

			if (sensCroissant) {
				Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sens positif");
				pr = enregistrement.getValeur(13);
				if (pr.equals("-1") || pr.equals("")) {

				} else {
					abscisse = "" + Double.valueOf(distancePlo + Double.parseDouble(enregistrement.getValeur(14))).intValue();
				}
			} else {
				Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sens négatif");
				pr = enregistrement.getValeur(15);
				if (pr.equals("-1") || pr.equals("")) {

				} else {
					// On ajoute la distance du troncon
					Double distTroncon = Double.valueOf(enregistrement.getValeur(4));

					// For a decreasing segment the abscissa is counted from the end. Example:
					// length 500, 120 m from the start and end offset 30 give 500-120+30 = 410.
					abscisse = "" + Double.valueOf(distTroncon - distancePlo + Double.parseDouble(enregistrement.getValeur(16))).intValue();
				}
				Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sens négatif: " + pr + " - " + abscisse);
			}

		} else {
			String prS[] = prsString.split(";");
			String[] distancesAvantPr = enregistrement.getValeur(7).split(";");
			String prTrouve = null;
			double distAvantMin = -1;
			double distAvant;

			// On détermine le sens du troncon: (s'il est avec PR, on utilise le premier et le dernier PR définis)
			boolean sensCroissant = true;
			// Field 16 is read although only 16 values are required; the direction defaults to
			// increasing when there are fewer fields.
			if (enregistrement.getValeurs().length >= 16) {
				int prDebut = Integer.parseInt(enregistrement.getValeur(13));
				double PrDebutAbs = Double.parseDouble(enregistrement.getValeur(14));

				int prFin = Integer.parseInt(enregistrement.getValeur(15));
				double PrFinAbs = Double.parseDouble(enregistrement.getValeur(16));

				sensCroissant = prDebut < prFin || prDebut == prFin && PrDebutAbs < PrFinAbs;
			}

			Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Avec PR");
			Log.d(LOGCAT_TAG, "[miseAJourLocalisation]distance: " + distancePlo);
			// On compare la distancePlo à chaque onstamce des PR
			if (sensCroissant) {
				if (enregistrement.getValeur(10).equals("2")) {
					distancePlo = Double.valueOf(enregistrement.getValeur(4)) - distancePlo;
				}
			}
			for (int i = 0; i < distancesAvantPr.length; i++) {
				if (!prS[i].contains("+")) {
					if (sensCroissant) {
						Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sens Positif");
						distAvant = Double.valueOf(distancesAvantPr[i]);
						if (enregistrement.getValeur(10).equals("2")) {
							distAvant = Double.valueOf(enregistrement.getValeur(4)) - distAvant;
						}
						Log.d(LOGCAT_TAG, "[miseAJourLocalisation]distancePLoSurTroncon: " + distAvant);
						if (distancePlo > distAvant && distAvant > distAvantMin) {
							prTrouve = prS[i];
							distAvantMin = distAvant;
						}
					} else {
						Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sens négatif");
						distAvant = Double.valueOf(distancesAvantPr[i]);
						// distAvantMin starts at -1 and a distance is never below it, so in the
						// decreasing direction no PR is ever selected and the fallback below is
						// used.
						if (distancePlo < distAvant && distAvant < distAvantMin) {
							prTrouve = prS[i];
							distAvantMin = distAvant;
						}
					}
				}
			}
			if (prTrouve == null) {
				// TODO nous n'avons pas de PR exploitable
				if (sensCroissant) {
					pr = enregistrement.getValeur(13);
					abscisse = "" + Double.valueOf(distancePlo + Double.parseDouble(enregistrement.getValeur(14))).intValue();
				} else {
					pr = enregistrement.getValeur(15);
					// On ajoute la distance du troncon
					Double distTroncon = Double.valueOf(enregistrement.getValeur(4));
					abscisse = "" + Double.valueOf(distTroncon - distancePlo + Double.parseDouble(enregistrement.getValeur(16))).intValue();
				}
			} else {
				// Removes a two-digit group in parentheses, such as "(12)", from the PR label.
				prTrouve = prTrouve.replaceAll("[(][0-9][0-9][)]", "");
				pr = prTrouve;
				abscisse = "" + Double.valueOf(distancePlo - distAvantMin).intValue();
			}
		}
	}

	/**
	 * Calcul du PR et de l'abscisse depuis le début du tronçon
	 */
	private void determinePlo(UnPoint unPointUTM, ICouche couche, Enregistrement enregistrement) {
		double distancePlo = ((FichierDonContSql) couche.getDon()).distanceDeutTroncon(enregistrement.getNum(), unPointUTM.x, unPointUTM.y);

		Log.d(LOGCAT_TAG, "[miseAJourLocalisation]distance début troncon:" + distancePlo);
		// On récupère la liste des PR de la class2
		String prsString = enregistrement.getValeur(6);
		if (prsString.equals("")) {
			// On ne calcule pas le sens
			Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sans PR");
			// TODO pour le moment on ne prend que la distance du poi jusqu'au début du troncon - A voir si on peut avoir la distance jusqu'à la fin du troncon
			pr = enregistrement.getValeur(13);
			if (pr.equals("-1") || pr.equals("")) {

			} else {
				abscisse = "" + Double.valueOf(distancePlo + Double.parseDouble(enregistrement.getValeur(14))).intValue();
			}
		} else {
			String prS[] = prsString.split(";");
			String[] distancesAvantPr = enregistrement.getValeur(7).split(";");
			String prTrouve = null;
			double distAvantMin = -1;
			double distAvant;
			Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Avec PR");
			for (int i = 0; i < distancesAvantPr.length; i++) {
				if (!prS[i].contains("+")) {
					Log.d(LOGCAT_TAG, "[miseAJourLocalisation]Sens Positif");
					distAvant = Double.valueOf(distancesAvantPr[i]);
					Log.d(LOGCAT_TAG, "[miseAJourLocalisation]distancePLoSurTroncon: " + distAvant);
					if (distancePlo > distAvant && distAvant > distAvantMin) {
						prTrouve = prS[i];
						distAvantMin = distAvant;
					}
				}
			}
			if (prTrouve == null) {
				// TODO nous n'avons pas de PR exploitable
				pr = enregistrement.getValeur(13);
				abscisse = "" + Double.valueOf(distancePlo + Double.parseDouble(enregistrement.getValeur(14))).intValue();
			} else {
				prTrouve = prTrouve.replaceAll("[(][0-9][0-9][)]", "");
				pr = prTrouve;
				abscisse = "" + Double.valueOf(distancePlo - distAvantMin).intValue();
			}
		}
	}

	public String getSensPr() {
		String retour = "";
		// 1 gives "(+)", 0 gives "(-)", and any other value, including the initial -1, gives
		// SENS_PR_INCONNU.
		switch (sensPr) {
		case ConstantesPrismCommun.SENS_POSITIF:
			retour = "(+)";
			break;
		case ConstantesPrismCommun.SENS_NEGATIF:
			retour = "(-)";
			break;
		default:
			retour = SENS_PR_INCONNU;
			break;

		}
		return retour;
	}

	/**
	 * 
	 * @return -1 inconnu, 0 décroissant, 1 croissant
	 */
	public int getCodeSensPr() {
		return sensPr;
	}

	public String getCommune() {
		return commune;
	}

	public String getAxe() {
		return axe;
	}

	public String getInfoPr() {
		if (GLS.estVide(pr)) {
			return "";
		}
		if (GLS.egal(pr, "-1")) {
			return "";
		}
		// "+" is added only when the abscissa does not begin with "-", so a negative abscissa
		// reads "12-40". An empty abscissa gives "12+".
		return pr + (abscisse != null && !abscisse.startsWith("-") ? "+" : "") + abscisse + "";
	}

	public LocalisantPr getPrCourant() {
		return prCourant;
	}

	public LocalisantPr getPrPrecedent() {
		return prPrecedent;
	}

	/**
	 * Mise à jour des zones sensibles à proximité de la dernière position demandée à l'aide de la mise à jour de la localisation
	 * 
	 * @param position
	 * @param forcerSansFiltreDesactivation
	 * @return
	 */
	public ZoneSensibleAProximite miseAJourZoneOmbre(Position position, Boolean forcerSansFiltreDesactivation) {
		return miseAJourZoneOmbre(position, 0, forcerSansFiltreDesactivation);
	}

	public ZoneSensibleAProximite miseAJourZoneOmbre(Position position, List<Integer> codesTypesAFiltrer) {
		return miseAJourZoneOmbre(position, 0, codesTypesAFiltrer);
	}

	public ZoneSensibleAProximite miseAJourZoneOmbre(Position position, List<Integer> codesTypesAFiltrer, String idResea) {
		return miseAJourZoneOmbre(position, 0, codesTypesAFiltrer, idResea);
	}

	public ZoneSensibleAProximite miseAJourZoneOmbre(Position position, int distanceOrigine, Boolean forcerSansFiltreDesactivation) {
		Log.d(LOGCAT_TAG, "miseAJourZoneOmbre -- sensPR:" + sensPr);
		// Without a known direction no shadow zones are searched and the previous result is
		// replaced with null.
		if (sensPr != ConstantesPrismCommun.SENS_INDEFINI) {
			zonesSensiblesProches = PrismUtils.getZonesOmbreProche(position, prCourant, sensPr, distanceOrigine, forcerSansFiltreDesactivation);
		} else {
			zonesSensiblesProches = null;
		}
		return zonesSensiblesProches;
	}

	public ZoneSensibleAProximite miseAJourZoneOmbre(Position position, int distanceOrigine, List<Integer> codesTypesAFiltrer) {
		Log.d(LOGCAT_TAG, "miseAJourZoneOmbre -- sensPR:" + sensPr);
		if (sensPr != ConstantesPrismCommun.SENS_INDEFINI) {
			zonesSensiblesProches = PrismUtils.getZonesOmbreProche(position, prCourant, sensPr, distanceOrigine, codesTypesAFiltrer);
		} else {
			zonesSensiblesProches = null;
		}
		return zonesSensiblesProches;
	}

	public ZoneSensibleAProximite miseAJourZoneOmbre(Position position, int distanceOrigine, List<Integer> codesTypesAFiltrer, String idResea) {
		Log.d(LOGCAT_TAG, "miseAJourZoneOmbre -- sensPR:" + sensPr);
		if (sensPr != ConstantesPrismCommun.SENS_INDEFINI) {
			zonesSensiblesProches = PrismUtils.getZonesOmbreProche(position, prCourant, sensPr, distanceOrigine, codesTypesAFiltrer, idResea);
		} else {
			zonesSensiblesProches = null;
		}
		return zonesSensiblesProches;
	}

	public Position getDernierePosition() {
		return dernierePosition;
	}

	/**
	 * Indique si le système doit forcer la transmission des positions vers le serveur lorsqu'on arrive sur une nouvelle route ou qu'on
	 * change de sens sur une route
	 * 
	 * @return
	 */
	public boolean forceSynchonisation() {
		// This depends on the latest update. A skipped or null fix leaves the previous PR
		// unchanged, so the same answer repeats.
		if (!forceSynchronisation) {
			return false;
		}
		if (prPrecedent != null && !GLS.estVide(prCourant.getRoute()) && !GLS.egal(prPrecedent.getRoute(), prCourant.getRoute())) {
			// Nous forçons la synchronisation car nous changeons d'axe
			return true;
		}
		// A direction change includes going from unknown (-1) to known, as on the second fix on a
		// new road.
		if (prPrecedent != null && !GLS.estVide(prCourant.getRoute()) && sensPRPrecedent != sensPr) {
			// Changement de sens sur l'axe
			return true;
		}
		return false;
	}

	/**
	 * Recherche de la localisation pour une position spécifique sous forme de latitude/longitude.
	 * 
	 * @param latitude
	 * @param longitude
	 * @return
	 */

	public com.tallevio.scooptablette.beans.MetierLocalisation locatePosition(double latitude, double longitude) {
		Calendar calendar = GregorianCalendar.getInstance();
		long startMillis = calendar.getTimeInMillis();
		Log.d(LOGCAT_TAG, "locatePosition : " + latitude + " / " + longitude);
		// On crée un UnPoint d'après le latitude / longitude <=> X,Y
		UnPoint unPoint = new UnPoint(longitude, latitude);
		// On convertit le UnPoint en coordonnée UTM
		UnPoint unPointUTM = unPoint.toUTM(PrismUtils.getZoneUTM());

		/* 1. On recherche dans quelle commune on se trouve */
		Log.d(LOGCAT_TAG, "rechercheCommune ");
		String laCommune;
		int[] indices = coucheZoneCommune.getCont().getAllNumEntXYPlusProche(unPointUTM.x, unPointUTM.y, 1.0);
		if (indices != null && indices.length > 0) {
			Log.d(LOGCAT_TAG, "commune trouvée: " + indices[0]);
			Enregistrement enregistrement = coucheZoneCommune.getDon().getEnreg(indices[0]);
			if (enregistrement != null) {
				laCommune = enregistrement.getValeur(0);
			} else {
				laCommune = "";
			}
		} else {
			laCommune = "";
		}

		/* 2. On recherche l'axe et la pr / distance localisation dans une liste de couches afin de récupérer la plus proche */
		String lePr = "";
		String lAbscisse = "";
		String lAxe = "";
		ICouche couche = null;
		if (couchesLocalisation.size() > 1) {
			Log.d(LOGCAT_TAG, "couchesLocalisation nb: " + couchesLocalisation.size());
			double BestDist = Double.MAX_VALUE;
			Vector<Integer> resultat = new Vector<Integer>();
			Vector<Double> distances = new Vector<Double>();
			indices = null;
			for (ICouche laCouche : couchesLocalisation) {
				Log.d(LOGCAT_TAG, "couchesLocalisation: " + laCouche.getNom());
				Object[] numerosEtDistances = laCouche.getCont().getAllNumEntXYAndDistance(unPointUTM.x, unPointUTM.y, 100.0);
				if (numerosEtDistances != null && numerosEtDistances[1] != null) {
					distances = (Vector<Double>) numerosEtDistances[1];
					if (distances != null && !distances.isEmpty() && BestDist > distances.get(0)) {
						BestDist = distances.get(0);
						resultat = (Vector<Integer>) numerosEtDistances[0];
						couche = laCouche;
						indices = new int[] { resultat.get(0) };
					}
				}
			}
		} else {
			Log.d(LOGCAT_TAG, "couchesLocalisation: " + couchesLocalisation.get(0).getNom());
			indices = couchesLocalisation.get(0).getCont().getAllNumEntXYPlusProche(unPointUTM.x, unPointUTM.y, 100.0);
			couche = couchesLocalisation.get(0);
		}

		// With no segment found, the PR and abscissa stay empty, and the resulting PR string is
		// just "+".
		if (indices != null && indices.length > 0) {
			Log.d(LOGCAT_TAG, "couche: " + couche.getNom() + " -- indiceClass2 : " + (indices != null ? indices.length : -1));
			Enregistrement enregistrement = couche.getDon().getEnreg(indices[0]);
			lAxe = enregistrement.getValeur(1);
			// On récupère l'axe de la couche class2 si la couche ne contient pas le n° de route
			if ("".equals(lAxe) && enregistrement.getValeurs().length > 13) {
				lAxe = enregistrement.getValeur(12);
			}
			if (enregistrement.getValeurs().length > 14) {
				lePr = enregistrement.getValeur(13);
			}

			if (lePr.equals("-1") || lePr.equals("")) {
				lePr = "";
				lAbscisse = "";
			} else {
				IFichierDon don = couche.getDon();
				double distancePlo = 0;
				if (don instanceof FichierDonContSqlite) {
					distancePlo = ((FichierDonContSqlite) don).distanceDeutTroncon(enregistrement.getNum(), unPointUTM.x, unPointUTM.y);
				} else {
					distancePlo = ((FichierDonContSql) don).distanceDeutTroncon(enregistrement.getNum(), unPointUTM.x, unPointUTM.y);
				}

				// On récupère la liste des PR de la class2
				String prsString = enregistrement.getValeur(6);
				if (prsString.equals("")) {
					// On est sans PR
					lePr = enregistrement.getValeur(13);
					if (lePr.equals("-1") || lePr.equals("")) {
						lAbscisse = "";
					} else {
						lAbscisse = "" + (int) (distancePlo + Double.parseDouble(enregistrement.getValeur(14)));
					}
				} else {
					String prS[] = prsString.split(";");
					String[] distancesAvantPr = enregistrement.getValeur(7).split(";");
					String prTrouve = null;
					double distAvantMin = -1;
					double distAvant;
					for (int i = 0; i < distancesAvantPr.length; i++) {
						if (!prS[i].contains("+")) {
							distAvant = Double.valueOf(distancesAvantPr[i]);
							if (distancePlo > distAvant && distAvant > distAvantMin) {
								prTrouve = prS[i];
								distAvantMin = distAvant;
							}
						}
					}
					if (prTrouve == null) {
						// TODO pour le moment on ne prend pas en compte la borne (-1+299)
						lePr = enregistrement.getValeur(13);
						lAbscisse = "" + Double.valueOf(distancePlo + Double.parseDouble(enregistrement.getValeur(14))).intValue();
					} else {
						lePr = prTrouve;
						lAbscisse = "" + Double.valueOf(distancePlo - distAvantMin).intValue();
					}
				}
			}
		}

		LocalisantPr localisantPr = new LocalisantPr(lePr);
		if (lAbscisse != null && !lAbscisse.equals("")) {
			localisantPr.setDistancePr(lAbscisse);
		}
		localisantPr.setRoute(lAxe);

		calendar = GregorianCalendar.getInstance();
		long endMillis = calendar.getTimeInMillis();
		long executionTime = endMillis - startMillis;
		Log.d(LOGCAT_TAG, "locatePostion exec time: " + executionTime);
		com.tallevio.scooptablette.beans.MetierLocalisation localisation = new com.tallevio.scooptablette.beans.MetierLocalisation();
		localisation.setAxe(lAxe);
		// The "+" is always added, even when the PR or the abscissa is empty.
		localisation.setPr(lePr + "+" + lAbscisse);
		localisation.setCommune(laCommune);
		Log.d(LOGCAT_TAG, "locatePosition exec time: " + localisation.getAxe() + " " +localisation.getPr());
		return localisation;
	}
}
